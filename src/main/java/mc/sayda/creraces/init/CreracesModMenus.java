/*
 * Declares the mod's menu types in one DeferredRegister and gives two ways to work with them.
 * openMenu lets server code show any of these types to a player at a block position. The client
 * then rebuilds the same menu type from the data sent with it and finds its screen through
 * CreracesModScreens. MenuAccessor gives menus a string-keyed state map: sendMenuStateUpdate
 * writes to it and mirrors the value to the other side with MenuStateUpdateMessage, and
 * getMenuState reads it back.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.world.inventory.RunicControlPanelGUIMenu;
import mc.sayda.creraces.world.inventory.RunicAltarGUIMenu;
import mc.sayda.creraces.world.inventory.RatDenMenuMenu;
import mc.sayda.creraces.world.inventory.RaceWinterFairyGUIMenu;
import mc.sayda.creraces.world.inventory.RaceWaterDragonbornGUIMenu;
import mc.sayda.creraces.world.inventory.RaceVeloxGUIMenu;
import mc.sayda.creraces.world.inventory.RaceUndeadGUIMenu;
import mc.sayda.creraces.world.inventory.RaceTrollGUIMenu;
import mc.sayda.creraces.world.inventory.RaceSummerFairyGUIMenu;
import mc.sayda.creraces.world.inventory.RaceSpringFairyGUIMenu;
import mc.sayda.creraces.world.inventory.RaceSlimeGUIMenu;
import mc.sayda.creraces.world.inventory.RaceRatkinGUIMenu;
import mc.sayda.creraces.world.inventory.RacePixieGUIMenu;
import mc.sayda.creraces.world.inventory.RaceOreadGUIMenu;
import mc.sayda.creraces.world.inventory.RaceOrcGUIMenu;
import mc.sayda.creraces.world.inventory.RaceNymphGUIMenu;
import mc.sayda.creraces.world.inventory.RaceNaiadGUIMenu;
import mc.sayda.creraces.world.inventory.RaceMermaidGUIMenu;
import mc.sayda.creraces.world.inventory.RaceLycanGUIMenu;
import mc.sayda.creraces.world.inventory.RaceKitsuneGUIMenu;
import mc.sayda.creraces.world.inventory.RaceIxiesGUIMenu;
import mc.sayda.creraces.world.inventory.RaceHumanGUIMenu;
import mc.sayda.creraces.world.inventory.RaceHarpyGUIMenu;
import mc.sayda.creraces.world.inventory.RaceGolemGUIMenu;
import mc.sayda.creraces.world.inventory.RaceGoblinGUIMenu;
import mc.sayda.creraces.world.inventory.RaceGiantGUIMenu;
import mc.sayda.creraces.world.inventory.RaceFireDragonbornGUIMenu;
import mc.sayda.creraces.world.inventory.RaceFairyGUIMenu;
import mc.sayda.creraces.world.inventory.RaceElvesGUIMenu;
import mc.sayda.creraces.world.inventory.RaceElfGUIMenu;
import mc.sayda.creraces.world.inventory.RaceElementalistGUIMenu;
import mc.sayda.creraces.world.inventory.RaceEarthDragonbornGUIMenu;
import mc.sayda.creraces.world.inventory.RaceDwarfGUIMenu;
import mc.sayda.creraces.world.inventory.RaceDryadGUIMenu;
import mc.sayda.creraces.world.inventory.RaceDragonbornGUIMenu;
import mc.sayda.creraces.world.inventory.RaceAutumnFairyGUIMenu;
import mc.sayda.creraces.world.inventory.RaceAuraiGUIMenu;
import mc.sayda.creraces.world.inventory.RaceAirDragonbornGUIMenu;
import mc.sayda.creraces.world.inventory.Race3GUIMenu;
import mc.sayda.creraces.world.inventory.Race2GUIMenu;
import mc.sayda.creraces.world.inventory.Race1GUIMenu;
import mc.sayda.creraces.world.inventory.NightFairySelectorGUIMenu;
import mc.sayda.creraces.world.inventory.NightFairyInfoGUIMenu;
import mc.sayda.creraces.world.inventory.MenuGUIMenu;
import mc.sayda.creraces.world.inventory.KitsuneMirrorGUIMenu;
import mc.sayda.creraces.world.inventory.ItemShopGUIMenu;
import mc.sayda.creraces.world.inventory.HumanSelectorGUIMenu;
import mc.sayda.creraces.world.inventory.HarpyMirrorGUIMenu;
import mc.sayda.creraces.world.inventory.GolemCoreGUIMenu;
import mc.sayda.creraces.world.inventory.EquipmentManagerGUIMenu;
import mc.sayda.creraces.world.inventory.DwarfBlueprintGUIMenu;
import mc.sayda.creraces.world.inventory.DebugMenuMenu;
import mc.sayda.creraces.world.inventory.DayFairySelectorGUIMenu;
import mc.sayda.creraces.world.inventory.DayFairyInfoGUIMenu;
import mc.sayda.creraces.network.MenuStateUpdateMessage;
import mc.sayda.creraces.CreracesMod;

import io.netty.buffer.Unpooled;

import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.common.extensions.IForgeMenuType;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.MenuProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.core.BlockPos;

import java.util.Map;

public class CreracesModMenus {
	/**
	 * An entry added with register becomes a real menu type only once this DeferredRegister has
	 * run its registration, and until then calling a RegistryObject's get() is not possible. That
	 * is why CreracesModScreens calls get() only during client setup. Names are paths in the
	 * CreracesMod.MODID namespace, so they must be unique here and use only lowercase
	 * resource-location characters; registering the same name twice makes register throw.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, CreracesMod.MODID);
	/**
	 * IForgeMenuType.create wraps a menu constructor that takes a window id, the player's
	 * Inventory and a FriendlyByteBuf, so the client can build its copy of the menu from the extra
	 * data the server sent when opening it. Each entry here pairs with one MenuScreens call in
	 * CreracesModScreens.clientLoad.
	 */
	public static final RegistryObject<MenuType<DayFairyInfoGUIMenu>> DAY_FAIRY_INFO_GUI = REGISTRY.register("day_fairy_info_gui", () -> IForgeMenuType.create(DayFairyInfoGUIMenu::new));
	public static final RegistryObject<MenuType<DayFairySelectorGUIMenu>> DAY_FAIRY_SELECTOR_GUI = REGISTRY.register("day_fairy_selector_gui", () -> IForgeMenuType.create(DayFairySelectorGUIMenu::new));
	public static final RegistryObject<MenuType<DebugMenuMenu>> DEBUG_MENU = REGISTRY.register("debug_menu", () -> IForgeMenuType.create(DebugMenuMenu::new));
	public static final RegistryObject<MenuType<DwarfBlueprintGUIMenu>> DWARF_BLUEPRINT_GUI = REGISTRY.register("dwarf_blueprint_gui", () -> IForgeMenuType.create(DwarfBlueprintGUIMenu::new));
	public static final RegistryObject<MenuType<EquipmentManagerGUIMenu>> EQUIPMENT_MANAGER_GUI = REGISTRY.register("equipment_manager_gui", () -> IForgeMenuType.create(EquipmentManagerGUIMenu::new));
	public static final RegistryObject<MenuType<GolemCoreGUIMenu>> GOLEM_CORE_GUI = REGISTRY.register("golem_core_gui", () -> IForgeMenuType.create(GolemCoreGUIMenu::new));
	public static final RegistryObject<MenuType<HarpyMirrorGUIMenu>> HARPY_MIRROR_GUI = REGISTRY.register("harpy_mirror_gui", () -> IForgeMenuType.create(HarpyMirrorGUIMenu::new));
	public static final RegistryObject<MenuType<HumanSelectorGUIMenu>> HUMAN_SELECTOR_GUI = REGISTRY.register("human_selector_gui", () -> IForgeMenuType.create(HumanSelectorGUIMenu::new));
	public static final RegistryObject<MenuType<ItemShopGUIMenu>> ITEM_SHOP_GUI = REGISTRY.register("item_shop_gui", () -> IForgeMenuType.create(ItemShopGUIMenu::new));
	public static final RegistryObject<MenuType<KitsuneMirrorGUIMenu>> KITSUNE_MIRROR_GUI = REGISTRY.register("kitsune_mirror_gui", () -> IForgeMenuType.create(KitsuneMirrorGUIMenu::new));
	public static final RegistryObject<MenuType<MenuGUIMenu>> MENU_GUI = REGISTRY.register("menu_gui", () -> IForgeMenuType.create(MenuGUIMenu::new));
	public static final RegistryObject<MenuType<NightFairyInfoGUIMenu>> NIGHT_FAIRY_INFO_GUI = REGISTRY.register("night_fairy_info_gui", () -> IForgeMenuType.create(NightFairyInfoGUIMenu::new));
	public static final RegistryObject<MenuType<NightFairySelectorGUIMenu>> NIGHT_FAIRY_SELECTOR_GUI = REGISTRY.register("night_fairy_selector_gui", () -> IForgeMenuType.create(NightFairySelectorGUIMenu::new));
	public static final RegistryObject<MenuType<Race1GUIMenu>> RACE_1_GUI = REGISTRY.register("race_1_gui", () -> IForgeMenuType.create(Race1GUIMenu::new));
	public static final RegistryObject<MenuType<Race2GUIMenu>> RACE_2_GUI = REGISTRY.register("race_2_gui", () -> IForgeMenuType.create(Race2GUIMenu::new));
	public static final RegistryObject<MenuType<Race3GUIMenu>> RACE_3_GUI = REGISTRY.register("race_3_gui", () -> IForgeMenuType.create(Race3GUIMenu::new));
	public static final RegistryObject<MenuType<RaceAirDragonbornGUIMenu>> RACE_AIR_DRAGONBORN_GUI = REGISTRY.register("race_air_dragonborn_gui", () -> IForgeMenuType.create(RaceAirDragonbornGUIMenu::new));
	public static final RegistryObject<MenuType<RaceAuraiGUIMenu>> RACE_AURAI_GUI = REGISTRY.register("race_aurai_gui", () -> IForgeMenuType.create(RaceAuraiGUIMenu::new));
	public static final RegistryObject<MenuType<RaceAutumnFairyGUIMenu>> RACE_AUTUMN_FAIRY_GUI = REGISTRY.register("race_autumn_fairy_gui", () -> IForgeMenuType.create(RaceAutumnFairyGUIMenu::new));
	public static final RegistryObject<MenuType<RaceDragonbornGUIMenu>> RACE_DRAGONBORN_GUI = REGISTRY.register("race_dragonborn_gui", () -> IForgeMenuType.create(RaceDragonbornGUIMenu::new));
	public static final RegistryObject<MenuType<RaceDryadGUIMenu>> RACE_DRYAD_GUI = REGISTRY.register("race_dryad_gui", () -> IForgeMenuType.create(RaceDryadGUIMenu::new));
	public static final RegistryObject<MenuType<RaceDwarfGUIMenu>> RACE_DWARF_GUI = REGISTRY.register("race_dwarf_gui", () -> IForgeMenuType.create(RaceDwarfGUIMenu::new));
	public static final RegistryObject<MenuType<RaceEarthDragonbornGUIMenu>> RACE_EARTH_DRAGONBORN_GUI = REGISTRY.register("race_earth_dragonborn_gui", () -> IForgeMenuType.create(RaceEarthDragonbornGUIMenu::new));
	public static final RegistryObject<MenuType<RaceElementalistGUIMenu>> RACE_ELEMENTALIST_GUI = REGISTRY.register("race_elementalist_gui", () -> IForgeMenuType.create(RaceElementalistGUIMenu::new));
	public static final RegistryObject<MenuType<RaceElfGUIMenu>> RACE_ELF_GUI = REGISTRY.register("race_elf_gui", () -> IForgeMenuType.create(RaceElfGUIMenu::new));
	public static final RegistryObject<MenuType<RaceElvesGUIMenu>> RACE_ELVES_GUI = REGISTRY.register("race_elves_gui", () -> IForgeMenuType.create(RaceElvesGUIMenu::new));
	public static final RegistryObject<MenuType<RaceFairyGUIMenu>> RACE_FAIRY_GUI = REGISTRY.register("race_fairy_gui", () -> IForgeMenuType.create(RaceFairyGUIMenu::new));
	public static final RegistryObject<MenuType<RaceFireDragonbornGUIMenu>> RACE_FIRE_DRAGONBORN_GUI = REGISTRY.register("race_fire_dragonborn_gui", () -> IForgeMenuType.create(RaceFireDragonbornGUIMenu::new));
	public static final RegistryObject<MenuType<RaceGiantGUIMenu>> RACE_GIANT_GUI = REGISTRY.register("race_giant_gui", () -> IForgeMenuType.create(RaceGiantGUIMenu::new));
	public static final RegistryObject<MenuType<RaceGoblinGUIMenu>> RACE_GOBLIN_GUI = REGISTRY.register("race_goblin_gui", () -> IForgeMenuType.create(RaceGoblinGUIMenu::new));
	public static final RegistryObject<MenuType<RaceGolemGUIMenu>> RACE_GOLEM_GUI = REGISTRY.register("race_golem_gui", () -> IForgeMenuType.create(RaceGolemGUIMenu::new));
	public static final RegistryObject<MenuType<RaceHarpyGUIMenu>> RACE_HARPY_GUI = REGISTRY.register("race_harpy_gui", () -> IForgeMenuType.create(RaceHarpyGUIMenu::new));
	public static final RegistryObject<MenuType<RaceHumanGUIMenu>> RACE_HUMAN_GUI = REGISTRY.register("race_human_gui", () -> IForgeMenuType.create(RaceHumanGUIMenu::new));
	public static final RegistryObject<MenuType<RaceIxiesGUIMenu>> RACE_IXIES_GUI = REGISTRY.register("race_ixies_gui", () -> IForgeMenuType.create(RaceIxiesGUIMenu::new));
	public static final RegistryObject<MenuType<RaceKitsuneGUIMenu>> RACE_KITSUNE_GUI = REGISTRY.register("race_kitsune_gui", () -> IForgeMenuType.create(RaceKitsuneGUIMenu::new));
	public static final RegistryObject<MenuType<RaceLycanGUIMenu>> RACE_LYCAN_GUI = REGISTRY.register("race_lycan_gui", () -> IForgeMenuType.create(RaceLycanGUIMenu::new));
	public static final RegistryObject<MenuType<RaceMermaidGUIMenu>> RACE_MERMAID_GUI = REGISTRY.register("race_mermaid_gui", () -> IForgeMenuType.create(RaceMermaidGUIMenu::new));
	public static final RegistryObject<MenuType<RaceNaiadGUIMenu>> RACE_NAIAD_GUI = REGISTRY.register("race_naiad_gui", () -> IForgeMenuType.create(RaceNaiadGUIMenu::new));
	public static final RegistryObject<MenuType<RaceNymphGUIMenu>> RACE_NYMPH_GUI = REGISTRY.register("race_nymph_gui", () -> IForgeMenuType.create(RaceNymphGUIMenu::new));
	public static final RegistryObject<MenuType<RaceOrcGUIMenu>> RACE_ORC_GUI = REGISTRY.register("race_orc_gui", () -> IForgeMenuType.create(RaceOrcGUIMenu::new));
	public static final RegistryObject<MenuType<RaceOreadGUIMenu>> RACE_OREAD_GUI = REGISTRY.register("race_oread_gui", () -> IForgeMenuType.create(RaceOreadGUIMenu::new));
	public static final RegistryObject<MenuType<RacePixieGUIMenu>> RACE_PIXIE_GUI = REGISTRY.register("race_pixie_gui", () -> IForgeMenuType.create(RacePixieGUIMenu::new));
	public static final RegistryObject<MenuType<RaceRatkinGUIMenu>> RACE_RATKIN_GUI = REGISTRY.register("race_ratkin_gui", () -> IForgeMenuType.create(RaceRatkinGUIMenu::new));
	public static final RegistryObject<MenuType<RaceSlimeGUIMenu>> RACE_SLIME_GUI = REGISTRY.register("race_slime_gui", () -> IForgeMenuType.create(RaceSlimeGUIMenu::new));
	public static final RegistryObject<MenuType<RaceSpringFairyGUIMenu>> RACE_SPRING_FAIRY_GUI = REGISTRY.register("race_spring_fairy_gui", () -> IForgeMenuType.create(RaceSpringFairyGUIMenu::new));
	public static final RegistryObject<MenuType<RaceSummerFairyGUIMenu>> RACE_SUMMER_FAIRY_GUI = REGISTRY.register("race_summer_fairy_gui", () -> IForgeMenuType.create(RaceSummerFairyGUIMenu::new));
	public static final RegistryObject<MenuType<RaceTrollGUIMenu>> RACE_TROLL_GUI = REGISTRY.register("race_troll_gui", () -> IForgeMenuType.create(RaceTrollGUIMenu::new));
	public static final RegistryObject<MenuType<RaceUndeadGUIMenu>> RACE_UNDEAD_GUI = REGISTRY.register("race_undead_gui", () -> IForgeMenuType.create(RaceUndeadGUIMenu::new));
	public static final RegistryObject<MenuType<RaceVeloxGUIMenu>> RACE_VELOX_GUI = REGISTRY.register("race_velox_gui", () -> IForgeMenuType.create(RaceVeloxGUIMenu::new));
	public static final RegistryObject<MenuType<RaceWaterDragonbornGUIMenu>> RACE_WATER_DRAGONBORN_GUI = REGISTRY.register("race_water_dragonborn_gui", () -> IForgeMenuType.create(RaceWaterDragonbornGUIMenu::new));
	public static final RegistryObject<MenuType<RaceWinterFairyGUIMenu>> RACE_WINTER_FAIRY_GUI = REGISTRY.register("race_winter_fairy_gui", () -> IForgeMenuType.create(RaceWinterFairyGUIMenu::new));
	public static final RegistryObject<MenuType<RatDenMenuMenu>> RAT_DEN_MENU = REGISTRY.register("rat_den_menu", () -> IForgeMenuType.create(RatDenMenuMenu::new));
	public static final RegistryObject<MenuType<RunicAltarGUIMenu>> RUNIC_ALTAR_GUI = REGISTRY.register("runic_altar_gui", () -> IForgeMenuType.create(RunicAltarGUIMenu::new));
	/**
	 * Adding a menu takes three things: a line in this list, a menu class with the (id, Inventory,
	 * FriendlyByteBuf) constructor, and a matching binding in CreracesModScreens.clientLoad.
	 */
	public static final RegistryObject<MenuType<RunicControlPanelGUIMenu>> RUNIC_CONTROL_PANEL_GUI = REGISTRY.register("runic_control_panel_gui", () -> IForgeMenuType.create(RunicControlPanelGUIMenu::new));

	/**
	 * Opens a menu of this type for a server player at x, y, z under the title, as
	 * MenuOpenGUITargetProcedure opens the MenuGUI; on the client side it does nothing, the server's
	 * opening reaches the client. The screens' page buttons open their pages through it.
	 */
	public static void openMenu(Entity entity, int x, int y, int z, MenuType<?> menu, String title) {
		// Any other entity, a mob or a null among them, fails this instanceof test, so the call
		// has no effect for them either.
		if (entity instanceof ServerPlayer _ent) {
			// The int coordinates become a single BlockPos that is used twice below: once in the
			// buffer for the server-side menu, and once as the position NetworkHooks sends to the
			// client. For example, x=10, y=64, z=-3 reaches both menus as that same position.
			BlockPos _bpos = BlockPos.m_274561_(x, y, z);
			// A new anonymous MenuProvider is built on each call and captures title, menu and
			// _bpos. NetworkHooks.openScreen asks it for the menu and writes _bpos into the extra
			// data that the client's menu constructor reads.
			NetworkHooks.openScreen(_ent, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return Component.m_237113_(title);
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					// Builds the server's menu through the same MenuType the client uses, so the
					// same constructor runs on both sides. Here it gets a new unpooled buffer that
					// m_130064_ fills from _bpos, while the client gets the buffer NetworkHooks
					// wrote. The id and inventory come from whoever calls the provider, and player
					// is not used.
					return menu.create(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
				}
			}, _bpos);
		}
	}

	/**
	 * What procedures and screens see of this mod's menus: the menu's own item slots by index, and a
	 * menu state of named values (the text of a screen's edit boxes and the like), stored under
	 * {@code elementType + ":" + name}.
	 */
	public interface MenuAccessor {
		/**
		 * Both default methods read and write through this map, so an implementation must return
		 * the same live map on every call; a fresh copy each time would drop every stored value.
		 */
		Map<String, Object> getMenuState();

		Map<Integer, Slot> getSlots();

		/**
		 * Stores the value in this menu's state and sends it to the same player's menu on the other
		 * side: from the server to that player's client, from the client to the server. Only String,
		 * number and boolean values travel. needClientUpdate asks for the open screen to show the new
		 * value as well.
		 */
		default void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
			// The local write happens first and on either side, so the caller's own menu holds the
			// value even when no message is sent. A later call with the same elementType and name
			// replaces the earlier value. For example, type 0 with name "text" uses the key
			// "0:text", while type 1 with that name is a separate entry.
			getMenuState().put(elementType + ":" + name, elementState);
			// On the server, the message goes only to this player through PacketDistributor.PLAYER
			// and carries needClientUpdate as the caller passed it.
			if (player instanceof ServerPlayer serverPlayer) {
				CreracesMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new MenuStateUpdateMessage(elementType, name, elementState, needClientUpdate));
			} else if (player.m_9236_().m_5776_()) {
				CreracesMod.PACKET_HANDLER.sendToServer(new MenuStateUpdateMessage(elementType, name, elementState, false));
			}
		}

		/**
		 * The cast to T is unchecked and erased, so a stored value of another type passes through
		 * here and fails with ClassCastException only where the caller uses it as T. For example,
		 * a stored Integer 5 read with defaultValue "" throws when assigned to a String. A missing
		 * key returns defaultValue, but under the Map.getOrDefault contract a key stored with null
		 * returns null, not the default.
		 */
		@SuppressWarnings("unchecked")
		default <T> T getMenuState(int elementType, String name, T defaultValue) {
			return (T) getMenuState().getOrDefault(elementType + ":" + name, defaultValue);
		}
	}
}
