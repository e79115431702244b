/*
 * Tests that walk the race-selection screens through the host's screen words. "screen" prints the
 * open screen with its visible buttons, labels and text boxes, and "click N" presses visible
 * button N. Before each test a fresh host switches bypass on and runs reset, so every test starts
 * on the MenuGUI entry page. The tests change the static Undead and debug config values, and
 * restoreConfig sets both back to true after each test so the change does not carry into the next
 * one. Packets and direct menu opening are used where a test must get past what the screen itself
 * shows.
 */
package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.ExampleHost;
import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.UndeadCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.network.RaceUndeadGUIButtonMessage;
import mc.sayda.creraces.procedures.ShowChristmasProcedure;
import mc.sayda.creraces.procedures.ShowHalloweenProcedure;
import mc.sayda.creraces.procedures.ShowMidsummerProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

/** The race selection screens, driven through the example host's screen words as a player would. */
class RaceScreensTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void openTheRaceMenu() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
		CreracesModVariables.MapVariables.get(host.overworld).bypass = false;
		// Bypass must be on before reset, or the race menu would not open, as HostJobsTest shows.
		type("/creraces bypass", "/creraces reset Dev");
	}

	@AfterEach
	void restoreConfig() {
		UndeadCommonConfiguration.UNDEADALLOW.set(true);
		// Both values are static and outlive the host, so a test that switched one off would
		// otherwise leak into later tests.
		CreracesCommonConfiguration.RACEDEBUG.set(true);
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	/** Runs the lines and returns what the host printed for them. */
	private String type(String... lines) {
		printed.reset();
		for (String line : lines)
			host.handle(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void resetOpensTheEntryPageWhoseToggleSwitchesTheGender() {
		String out = type("screen");
		assertTrue(out.contains("[screen] MenuGUI (MenuGUIScreen)"), out);
		assertTrue(out.contains("button 0: button_start") && out.contains("button 1: button_gender"), out);
		assertTrue(out.contains("Masculine"), out);
		// Button 1 on the entry page is the gender toggle; one press flips gState from 0 to 1 and
		// the label from Masculine to Feminine, and a second press flips it back.
		out = type("click 1", "screen");
		assertTrue(out.contains("Feminine") && !out.contains("Masculine"), out);
		assertEquals(1, vars(host.player).gState);
		assertTrue(type("click 1", "screen").contains("Masculine"));
	}

	@Test
	void theArrowsBrowseTheThreeListPages() {
		// On the entry page button 0 starts the list; on the list pages button 1 goes forward and
		// button 0 goes back.
		assertTrue(type("click 0").contains("[screen] opened Race1GUIScreen"));
		assertTrue(type("click 1").contains("[screen] opened Race2GUIScreen"));
		String out = type("click 1", "screen");
		assertTrue(out.contains("[screen] opened Race3GUIScreen"), out);
		// the slime and goblin slots show; the slots tied to ReturnFalseProcedure stay hidden
		assertTrue(out.contains("button 3: imagebutton_selection_icon1") && out.contains("button 4: imagebutton_selection_icon2"), out);
		// Only buttons 3 and 4 of the third page's slots may be listed; any other slot index
		// showing up fails the test.
		for (int hidden : new int[] { 2, 5, 6, 7, 8, 9, 10 })
			assertFalse(out.contains("button " + hidden + ":"), out);
		assertTrue(type("click 0").contains("[screen] opened Race2GUIScreen"));
		assertTrue(type("click 0").contains("[screen] opened Race1GUIScreen"));
	}

	@Test
	void theUndeadPageMakesThePlayerUndeadOnce() {
		// Button 3 on the first list page leads to the Undead page, and on that page button 3
		// selects.
		assertTrue(type("click 0", "click 3").contains("[screen] opened RaceUndeadGUIScreen"));
		String out = type("click 3");
		assertTrue(out.contains("[chat] Dev is now a Undead") && out.contains("[screen] closed"), out);
		assertNull(Minecraft.m_91087_().screen);
		assertEquals(1, vars(host.player).IsRace);
		assertTrue(vars(host.player).HasChoosenRace);
		assertTrue(vars(host.localPlayer).HasChoosenRace);
		assertTrue(host.hud().drawn.stream().anyMatch(d -> d.what().contains("undead_icon")));
		// a second pick is refused: the select button is hidden and a press sends nothing
		CreracesModMenus.openMenu(host.player, 0, 0, 0, CreracesModMenus.RACE_UNDEAD_GUI.get(), "RaceUndeadGUI");
		out = type("screen", "click 3");
		assertFalse(out.contains("button 3:"), out);
		assertTrue(out.contains("no visible button 3"), out);
	}

	@Test
	void anUndeadNotAllowedInTheConfigIsHiddenOnTheList(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("creraces-undead.toml");
		// UndeadAllow = false under the [Undead] table, loaded into the spec, turns UNDEADALLOW
		// off until restoreConfig.
		Files.writeString(file, "[Undead]\nUndeadAllow = false\n");
		UndeadCommonConfiguration.SPEC.load(file);
		String out = type("click 0", "screen");
		// The trailing space keeps "imagebutton_selection_icon " from also matching the numbered
		// icons; the Undead slot, button 3, is gone.
		assertTrue(out.contains("button 2: imagebutton_selection_icon ") && !out.contains("button 3:"), out);
	}

	@Test
	void aSelectFromAClientIsRefusedForARaceThatIsNotAllowed() {
		type("click 0", "click 3");
		UndeadCommonConfiguration.UNDEADALLOW.set(false);
		// A message carrying 3, the index of the select button, sent straight to the server,
		// bypasses the screen's hidden button and tests the server-side check alone.
		CreracesMod.PACKET_HANDLER.sendToServer(new RaceUndeadGUIButtonMessage(3, 0, 0, 0));
		assertEquals(0, vars(host.player).IsRace);
		assertFalse(vars(host.player).HasChoosenRace);
	}

	@Test
	void theDragonbornGroupLeadsToTheFourElementsAndPicksFire() {
		// Button 5 on the first list page opens the Dragonborn group. There, button 2 opens Fire,
		// and button 1 steps Water, Earth, Air and back to the group.
		type("click 0", "click 5");
		assertTrue(type("click 2").contains("[screen] opened RaceFireDragonbornGUIScreen"));
		assertTrue(type("click 1").contains("[screen] opened RaceWaterDragonbornGUIScreen"));
		assertTrue(type("click 1").contains("[screen] opened RaceEarthDragonbornGUIScreen"));
		assertTrue(type("click 1").contains("[screen] opened RaceAirDragonbornGUIScreen"));
		assertTrue(type("click 1").contains("[screen] opened RaceDragonbornGUIScreen"));
		// Fire is opened again and its button 3 selects it, which stores sub-race 3.1.
		type("click 2", "click 3");
		assertEquals(3.1, vars(host.player).IsRace);
		assertTrue(vars(host.player).HasChoosenRace);
	}

	@Test
	void theDebugMenuShowsThePlayersValuesAndRanksUpWhileAllowed() {
		assertTrue(type("click 2").contains("[screen] opened HumanSelectorGUIScreen"));
		String out = type("click 3", "screen");
		assertTrue(out.contains("[screen] opened DebugMenuScreen"), out);
		assertTrue(out.contains("label RaceRanking: 0") && out.contains("label HP: 20") && out.contains("label Dim: minecraft:overworld"), out);
		// Button 0 on the debug page ranks up by one, and the label and the stored value both read
		// 1.
		assertTrue(type("click 0", "screen").contains("label RaceRanking: 1"));
		assertEquals(1, vars(host.player).RaceRanking);
		CreracesCommonConfiguration.RACEDEBUG.set(false);
		// With RACEDEBUG off, the rank-up button is not listed and clicking its index changes
		// nothing, so the ranking stays 1.
		out = type("screen", "click 0");
		assertFalse(out.contains("button_rankup"), out);
		assertEquals(1, vars(host.player).RaceRanking);
	}

	@Test
	void theRunicKeypadTypesDigitsThatClearEmpties() {
		// The panel at 1,64,1 opens the keypad. Typing "4" and then pressing button 0 and button
		// 11 appends "1" and "0", giving "410".
		String out = type("place creraces:runic_control_panel 1 64 1", "useblock 1 64 1", "type textbox 4", "click 0", "click 11", "screen");
		assertTrue(out.contains("text box textbox: \"410\""), out);
		// Button 10 is the clear key and empties the text box.
		assertTrue(type("click 10", "screen").contains("text box textbox: \"\""));
	}

	@Test
	void aFairyOrbOpensItsTalentPageWhoseSelectMakesThatFairy() {
		// "esc" closes the race menu opened in setup, before race 5 is set and one tick refreshes
		// it.
		type("esc", "/creraces setrace Dev 5", "tick");
		assertTrue(type("place creraces:spring_fairy_orb 22 178 17", "useblock 22 178 17").contains("[screen] opened RaceSpringFairyGUIScreen"));
		// The tick lets the chat line through; Spring Fairy is stored as 5.3.
		assertTrue(type("click 1", "tick").contains("[chat] Dev is now a Spring Fairy"));
		assertEquals(5.3, vars(host.player).IsRace);
	}

	@Test
	void theSeasonalDecorationsGoByTheDate() {
		// Each procedure takes its calendar as an argument, so these checks do not depend on the
		// current date; each window is tried with a day inside and a day outside it.
		assertTrue(ShowChristmasProcedure.execute(new GregorianCalendar(2025, Calendar.DECEMBER, 24)));
		assertFalse(ShowChristmasProcedure.execute(new GregorianCalendar(2025, Calendar.NOVEMBER, 30)));
		assertTrue(ShowHalloweenProcedure.execute(new GregorianCalendar(2025, Calendar.OCTOBER, 31)));
		assertFalse(ShowHalloweenProcedure.execute(new GregorianCalendar(2025, Calendar.NOVEMBER, 1)));
		assertTrue(ShowMidsummerProcedure.execute(new GregorianCalendar(2025, Calendar.JUNE, 19)));
		assertFalse(ShowMidsummerProcedure.execute(new GregorianCalendar(2025, Calendar.JUNE, 26)));
		assertFalse(ShowMidsummerProcedure.execute(new GregorianCalendar(2025, Calendar.JULY, 21)));
	}
}
