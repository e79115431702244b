/*
 * Binds each menu type from CreracesModMenus to the constructor of its screen during client setup,
 * and declares ScreenAccessor for screens that receive menu-state updates. The class is registered
 * only on a physical client (Dist.CLIENT) and listens on the mod bus. clientLoad resolves each
 * RegistryObject with get(), which relies on the menu registry having been filled before client
 * setup. The bindings themselves are queued for the main thread rather than made on the thread
 * that runs the event.
 */
package mc.sayda.creraces.init;

import mc.sayda.creraces.client.gui.RunicControlPanelGUIScreen;
import mc.sayda.creraces.client.gui.RunicAltarGUIScreen;
import mc.sayda.creraces.client.gui.RatDenMenuScreen;
import mc.sayda.creraces.client.gui.RaceWinterFairyGUIScreen;
import mc.sayda.creraces.client.gui.RaceWaterDragonbornGUIScreen;
import mc.sayda.creraces.client.gui.RaceVeloxGUIScreen;
import mc.sayda.creraces.client.gui.RaceUndeadGUIScreen;
import mc.sayda.creraces.client.gui.RaceTrollGUIScreen;
import mc.sayda.creraces.client.gui.RaceSummerFairyGUIScreen;
import mc.sayda.creraces.client.gui.RaceSpringFairyGUIScreen;
import mc.sayda.creraces.client.gui.RaceSlimeGUIScreen;
import mc.sayda.creraces.client.gui.RaceRatkinGUIScreen;
import mc.sayda.creraces.client.gui.RacePixieGUIScreen;
import mc.sayda.creraces.client.gui.RaceOreadGUIScreen;
import mc.sayda.creraces.client.gui.RaceOrcGUIScreen;
import mc.sayda.creraces.client.gui.RaceNymphGUIScreen;
import mc.sayda.creraces.client.gui.RaceNaiadGUIScreen;
import mc.sayda.creraces.client.gui.RaceMermaidGUIScreen;
import mc.sayda.creraces.client.gui.RaceLycanGUIScreen;
import mc.sayda.creraces.client.gui.RaceKitsuneGUIScreen;
import mc.sayda.creraces.client.gui.RaceIxiesGUIScreen;
import mc.sayda.creraces.client.gui.RaceHumanGUIScreen;
import mc.sayda.creraces.client.gui.RaceHarpyGUIScreen;
import mc.sayda.creraces.client.gui.RaceGolemGUIScreen;
import mc.sayda.creraces.client.gui.RaceGoblinGUIScreen;
import mc.sayda.creraces.client.gui.RaceGiantGUIScreen;
import mc.sayda.creraces.client.gui.RaceFireDragonbornGUIScreen;
import mc.sayda.creraces.client.gui.RaceFairyGUIScreen;
import mc.sayda.creraces.client.gui.RaceElvesGUIScreen;
import mc.sayda.creraces.client.gui.RaceElfGUIScreen;
import mc.sayda.creraces.client.gui.RaceElementalistGUIScreen;
import mc.sayda.creraces.client.gui.RaceEarthDragonbornGUIScreen;
import mc.sayda.creraces.client.gui.RaceDwarfGUIScreen;
import mc.sayda.creraces.client.gui.RaceDryadGUIScreen;
import mc.sayda.creraces.client.gui.RaceDragonbornGUIScreen;
import mc.sayda.creraces.client.gui.RaceAutumnFairyGUIScreen;
import mc.sayda.creraces.client.gui.RaceAuraiGUIScreen;
import mc.sayda.creraces.client.gui.RaceAirDragonbornGUIScreen;
import mc.sayda.creraces.client.gui.Race3GUIScreen;
import mc.sayda.creraces.client.gui.Race2GUIScreen;
import mc.sayda.creraces.client.gui.Race1GUIScreen;
import mc.sayda.creraces.client.gui.NightFairySelectorGUIScreen;
import mc.sayda.creraces.client.gui.NightFairyInfoGUIScreen;
import mc.sayda.creraces.client.gui.MenuGUIScreen;
import mc.sayda.creraces.client.gui.KitsuneMirrorGUIScreen;
import mc.sayda.creraces.client.gui.ItemShopGUIScreen;
import mc.sayda.creraces.client.gui.HumanSelectorGUIScreen;
import mc.sayda.creraces.client.gui.HarpyMirrorGUIScreen;
import mc.sayda.creraces.client.gui.GolemCoreGUIScreen;
import mc.sayda.creraces.client.gui.EquipmentManagerGUIScreen;
import mc.sayda.creraces.client.gui.DwarfBlueprintGUIScreen;
import mc.sayda.creraces.client.gui.DebugMenuScreen;
import mc.sayda.creraces.client.gui.DayFairySelectorGUIScreen;
import mc.sayda.creraces.client.gui.DayFairyInfoGUIScreen;

import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.api.distmarker.Dist;

import net.minecraft.client.gui.screens.MenuScreens;

/**
 * The client's screen for each of the mod's menus: when the server opens a menu for the player, the
 * client builds its copy of the menu and shows the screen registered here for its type.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CreracesModScreens {
	/**
	 * Fires once during mod loading on a client; a dedicated server never calls it.
	 */
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// Mod setup events can run in parallel on worker threads, so enqueueWork defers the
		// bindings to the main thread after this phase. MenuScreens keeps its bindings in a static
		// map that is not meant for concurrent writes.
		event.enqueueWork(() -> {
			// Each call pairs one menu type with a constructor that takes that menu, the player's
			// Inventory and the title Component. The screen's menu type parameter must match the
			// registered type, or the call does not compile. Binding the same menu type twice
			// makes the call throw.
			MenuScreens.m_96206_(CreracesModMenus.DAY_FAIRY_INFO_GUI.get(), DayFairyInfoGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.DAY_FAIRY_SELECTOR_GUI.get(), DayFairySelectorGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.DEBUG_MENU.get(), DebugMenuScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.DWARF_BLUEPRINT_GUI.get(), DwarfBlueprintGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.EQUIPMENT_MANAGER_GUI.get(), EquipmentManagerGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.GOLEM_CORE_GUI.get(), GolemCoreGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.HARPY_MIRROR_GUI.get(), HarpyMirrorGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.HUMAN_SELECTOR_GUI.get(), HumanSelectorGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.ITEM_SHOP_GUI.get(), ItemShopGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.KITSUNE_MIRROR_GUI.get(), KitsuneMirrorGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.MENU_GUI.get(), MenuGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.NIGHT_FAIRY_INFO_GUI.get(), NightFairyInfoGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.NIGHT_FAIRY_SELECTOR_GUI.get(), NightFairySelectorGUIScreen::new);
			// The order of these calls does not matter, because each binding is keyed by its own
			// menu type. They follow the same order as the fields in CreracesModMenus, which makes
			// a missing pair easier to find.
			MenuScreens.m_96206_(CreracesModMenus.RACE_1_GUI.get(), Race1GUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_2_GUI.get(), Race2GUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_3_GUI.get(), Race3GUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_AIR_DRAGONBORN_GUI.get(), RaceAirDragonbornGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_AURAI_GUI.get(), RaceAuraiGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_AUTUMN_FAIRY_GUI.get(), RaceAutumnFairyGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_DRAGONBORN_GUI.get(), RaceDragonbornGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_DRYAD_GUI.get(), RaceDryadGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_DWARF_GUI.get(), RaceDwarfGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_EARTH_DRAGONBORN_GUI.get(), RaceEarthDragonbornGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_ELEMENTALIST_GUI.get(), RaceElementalistGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_ELF_GUI.get(), RaceElfGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_ELVES_GUI.get(), RaceElvesGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_FAIRY_GUI.get(), RaceFairyGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_FIRE_DRAGONBORN_GUI.get(), RaceFireDragonbornGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_GIANT_GUI.get(), RaceGiantGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_GOBLIN_GUI.get(), RaceGoblinGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_GOLEM_GUI.get(), RaceGolemGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_HARPY_GUI.get(), RaceHarpyGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_HUMAN_GUI.get(), RaceHumanGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_IXIES_GUI.get(), RaceIxiesGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_KITSUNE_GUI.get(), RaceKitsuneGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_LYCAN_GUI.get(), RaceLycanGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_MERMAID_GUI.get(), RaceMermaidGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_NAIAD_GUI.get(), RaceNaiadGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_NYMPH_GUI.get(), RaceNymphGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_ORC_GUI.get(), RaceOrcGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_OREAD_GUI.get(), RaceOreadGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_PIXIE_GUI.get(), RacePixieGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_RATKIN_GUI.get(), RaceRatkinGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_SLIME_GUI.get(), RaceSlimeGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_SPRING_FAIRY_GUI.get(), RaceSpringFairyGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_SUMMER_FAIRY_GUI.get(), RaceSummerFairyGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_TROLL_GUI.get(), RaceTrollGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_UNDEAD_GUI.get(), RaceUndeadGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_VELOX_GUI.get(), RaceVeloxGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_WATER_DRAGONBORN_GUI.get(), RaceWaterDragonbornGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RACE_WINTER_FAIRY_GUI.get(), RaceWinterFairyGUIScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RAT_DEN_MENU.get(), RatDenMenuScreen::new);
			MenuScreens.m_96206_(CreracesModMenus.RUNIC_ALTAR_GUI.get(), RunicAltarGUIScreen::new);
			// A menu type with no binding here still opens on the server, but the client finds no
			// screen for it and shows nothing, so every new menu type needs one line in this
			// block.
			MenuScreens.m_96206_(CreracesModMenus.RUNIC_CONTROL_PANEL_GUI.get(), RunicControlPanelGUIScreen::new);
		});
	}

	/**
	 * What a screen shows of its menu's state: the server's sendMenuStateUpdate(..., true) reaches
	 * the open screen here, with the value's element type and name.
	 */
	public interface ScreenAccessor {
		/**
		 * Receives the element type and name as separate values, as MenuStateUpdateMessage carries
		 * them, not as the joined key that MenuAccessor stores. Each implementing screen decides
		 * which names it reacts to.
		 */
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
