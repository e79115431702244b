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
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			MenuScreens.register(CreracesModMenus.DAY_FAIRY_INFO_GUI.get(), DayFairyInfoGUIScreen::new);
			MenuScreens.register(CreracesModMenus.DAY_FAIRY_SELECTOR_GUI.get(), DayFairySelectorGUIScreen::new);
			MenuScreens.register(CreracesModMenus.DEBUG_MENU.get(), DebugMenuScreen::new);
			MenuScreens.register(CreracesModMenus.DWARF_BLUEPRINT_GUI.get(), DwarfBlueprintGUIScreen::new);
			MenuScreens.register(CreracesModMenus.EQUIPMENT_MANAGER_GUI.get(), EquipmentManagerGUIScreen::new);
			MenuScreens.register(CreracesModMenus.GOLEM_CORE_GUI.get(), GolemCoreGUIScreen::new);
			MenuScreens.register(CreracesModMenus.HARPY_MIRROR_GUI.get(), HarpyMirrorGUIScreen::new);
			MenuScreens.register(CreracesModMenus.HUMAN_SELECTOR_GUI.get(), HumanSelectorGUIScreen::new);
			MenuScreens.register(CreracesModMenus.ITEM_SHOP_GUI.get(), ItemShopGUIScreen::new);
			MenuScreens.register(CreracesModMenus.KITSUNE_MIRROR_GUI.get(), KitsuneMirrorGUIScreen::new);
			MenuScreens.register(CreracesModMenus.MENU_GUI.get(), MenuGUIScreen::new);
			MenuScreens.register(CreracesModMenus.NIGHT_FAIRY_INFO_GUI.get(), NightFairyInfoGUIScreen::new);
			MenuScreens.register(CreracesModMenus.NIGHT_FAIRY_SELECTOR_GUI.get(), NightFairySelectorGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_1_GUI.get(), Race1GUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_2_GUI.get(), Race2GUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_3_GUI.get(), Race3GUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_AIR_DRAGONBORN_GUI.get(), RaceAirDragonbornGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_AURAI_GUI.get(), RaceAuraiGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_AUTUMN_FAIRY_GUI.get(), RaceAutumnFairyGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_DRAGONBORN_GUI.get(), RaceDragonbornGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_DRYAD_GUI.get(), RaceDryadGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_DWARF_GUI.get(), RaceDwarfGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_EARTH_DRAGONBORN_GUI.get(), RaceEarthDragonbornGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_ELEMENTALIST_GUI.get(), RaceElementalistGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_ELF_GUI.get(), RaceElfGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_ELVES_GUI.get(), RaceElvesGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_FAIRY_GUI.get(), RaceFairyGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_FIRE_DRAGONBORN_GUI.get(), RaceFireDragonbornGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_GIANT_GUI.get(), RaceGiantGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_GOBLIN_GUI.get(), RaceGoblinGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_GOLEM_GUI.get(), RaceGolemGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_HARPY_GUI.get(), RaceHarpyGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_HUMAN_GUI.get(), RaceHumanGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_IXIES_GUI.get(), RaceIxiesGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_KITSUNE_GUI.get(), RaceKitsuneGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_LYCAN_GUI.get(), RaceLycanGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_MERMAID_GUI.get(), RaceMermaidGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_NAIAD_GUI.get(), RaceNaiadGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_NYMPH_GUI.get(), RaceNymphGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_ORC_GUI.get(), RaceOrcGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_OREAD_GUI.get(), RaceOreadGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_PIXIE_GUI.get(), RacePixieGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_RATKIN_GUI.get(), RaceRatkinGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_SLIME_GUI.get(), RaceSlimeGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_SPRING_FAIRY_GUI.get(), RaceSpringFairyGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_SUMMER_FAIRY_GUI.get(), RaceSummerFairyGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_TROLL_GUI.get(), RaceTrollGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_UNDEAD_GUI.get(), RaceUndeadGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_VELOX_GUI.get(), RaceVeloxGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_WATER_DRAGONBORN_GUI.get(), RaceWaterDragonbornGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RACE_WINTER_FAIRY_GUI.get(), RaceWinterFairyGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RAT_DEN_MENU.get(), RatDenMenuScreen::new);
			MenuScreens.register(CreracesModMenus.RUNIC_ALTAR_GUI.get(), RunicAltarGUIScreen::new);
			MenuScreens.register(CreracesModMenus.RUNIC_CONTROL_PANEL_GUI.get(), RunicControlPanelGUIScreen::new);
		});
	}

	/**
	 * What a screen shows of its menu's state: the server's sendMenuStateUpdate(..., true) reaches
	 * the open screen here, with the value's element type and name.
	 */
	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
