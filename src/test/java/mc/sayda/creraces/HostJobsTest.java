/*
 * Tests that drive the race mod through an ExampleHost, one text line at a time, the way a player
 * would: slash commands, "tick N", "spawn", "hit", "attack", "key …", "give", "use" and "put".
 * Each test gets a fresh host whose output goes into an in-memory buffer. type() clears that
 * buffer, feeds its lines to host.handle in order and returns only the text printed for that
 * batch, so assertions never see earlier output. vars() reads the player-variables capability, and
 * many assertions compare the server player (host.player) with the client copy (host.localPlayer).
 */
package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.world.inventory.MenuGUIMenu;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;

/** The mod's jobs, run through the example host as a player would. */
class HostJobsTest {
	/**
	 * Written through a UTF-8 PrintStream with autoflush on, so text is in the buffer as soon as
	 * handle returns.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
		// The bypass flag sits in the overworld's map variables; clearing it here means every test
		// starts with the dependency check on, which bypassTogglesTheDependencyCheck needs in
		// order to see "Bypassed" first.
		CreracesModVariables.MapVariables.get(host.overworld).bypass = false;
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		// If the entity has no such capability, this returns a new, unattached PlayerVariables, so
		// reads give defaults and writes are lost.
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	/** Runs the lines and returns what the host printed for them. */
	private String type(String... lines) {
		printed.reset();
		for (String line : lines)
			host.handle(line);
		// Decoded as UTF-8 to match the PrintStream, since the colour codes use the non-ASCII
		// section sign.
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void ultimateCooldownCountsDownEachTickAndReachesTheClient() {
		vars(host.player).UltimateCooldown = 10;
		vars(host.player).UltimateCooldown2 = 1.5;
		// Each tick takes one off the cooldown, so 10 minus 4 ticks gives 6 on the server, and the
		// same value must appear on the client player.
		host.handle("tick 4");
		assertEquals(6, vars(host.player).UltimateCooldown);
		assertEquals(6, vars(host.localPlayer).UltimateCooldown);
		// a fractional cooldown steps past zero and is clamped back to it
		assertEquals(0, vars(host.player).UltimateCooldown2);
	}

	@Test
	void loginWithoutTheDependencyModsBlocksTheRaceMenu() {
		// A second host is built here, and its player's chat already holds the login lines, before
		// any command is typed.
		assertTrue(new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8)).player.chat.stream().anyMatch(c -> c.getString().contains("BLOCKED")));
	}

	@Test
	void helpListsTheFiveSubcommands() {
		String out = type("/creraces help");
		// The whole output is passed as the failure message, so a wrong count shows what was
		// printed.
		assertEquals(5, out.lines().filter(l -> l.startsWith("[chat] §7- /creraces ")).count(), out);
	}

	@Test
	void bypassTogglesTheDependencyCheck() {
		assertTrue(type("/creraces bypass").contains("Dependencies are now §cBypassed"));
		assertTrue(CreracesModVariables.MapVariables.get(host.overworld).bypass);
		assertTrue(type("/creraces bypass").contains("Dependencies are now §aRespected"));
	}

	@Test
	void resetWithBypassOpensTheRaceMenu() {
		// Set to a nonzero race beforehand, so the later 0 shows that reset cleared it.
		vars(host.player).IsRace = 4;
		// Bypass comes first in the same batch; the menu is expected only once the dependency
		// check is off.
		String out = type("/creraces bypass", "/creraces reset Dev");
		assertTrue(out.contains("[menu] opened MenuGUIMenu"), out);
		assertInstanceOf(MenuGUIMenu.class, host.player.f_36096_);
		assertEquals(0, vars(host.player).IsRace);
	}

	@Test
	void setraceAsksForASubRaceThenStoresTheRaceAndTheHudShowsIt() {
		// A race with sub-races and no sub-race given only prints the prompt; IsRace stays 0.
		assertTrue(type("/creraces setrace Dev 3").contains("Please specify a sub-race! (3.1, 3.2, 3.3 or 3.4)"));
		assertEquals(0, vars(host.player).IsRace);
		type("/creraces setrace @s 1");
		assertEquals(1, vars(host.player).IsRace);
		assertEquals(1, vars(host.localPlayer).IsRace);
		assertTrue(host.hud().drawn.stream().anyMatch(d -> d.what().contains("undead_icon.png")));
	}

	@Test
	void unknownSubcommandGetsTheRedLine() {
		assertTrue(type("/creraces frob").contains("[chat] §cUnkown command, Try \"/creraces help\""));
	}

	@Test
	void camouflageDrainsManaEachTickAndSetsTheCooldownWhenItEnds() {
		vars(host.player).IsRace = 9.3;
		vars(host.player).RaceUpdate = false; // no race refresh yet, so no mana regeneration either
		vars(host.player).Mana = 100;
		host.player.m_7292_(new MobEffectInstance(CreracesModMobEffects.CAMOFLAUGE.get(), 5, 0));
		host.handle("tick 2");
		// 100 minus 2 ticks of drain at 2 per tick gives 96.
		assertEquals(96, vars(host.player).Mana);
		assertTrue(host.player.m_21023_(CreracesModMobEffects.TRUE_INVISIBILITY.get()));
		host.handle("tick 10");
		assertFalse(host.player.m_21023_(CreracesModMobEffects.CAMOFLAUGE.get()));
		// the drain stopped after five ticks; the race refresh the end asks for brings mana regeneration
		assertTrue(vars(host.player).Mana >= 90);
		assertTrue(vars(host.player).UltimateCooldown > 100, "A1 cooldown from MAX_A1_CD, counting down");
	}

	@Test
	void aHitGiantSeesItsHealthAndGritOnTheHudAndKeepsItsRaceAfterARespawn() {
		type("/creraces setrace Dev 11", "tick", "spawn minecraft:zombie 1 64 0");
		// Race 11 has 40 max health, and one zombie hit left 37.
		assertTrue(type("hit").contains("[hit] entity.minecraft.zombie hit you: health 37.0/40.0"));
		String hud = type("hud");
		assertTrue(hud.contains("ui_h.png from 0,6 ") && hud.contains("ui_g.png from 0,87 "), hud);
		type("die", "tick");
		// The max health of 40 and race 11 both survive death and one tick of respawn.
		assertEquals(40, host.player.m_21233_());
		assertEquals(11, vars(host.player).IsRace);
	}

	@Test
	void theModsDamageTypesAreReadFromDataAndDealTheirDamage() {
		type("/creraces setrace Dev 3.1", "tick");
		vars(host.player).Rage = 180;
		type("tick");
		// One tick with Rage at 180 leaves the player at 19 health, which is damage dealt through
		// the mod's damage type.
		assertEquals(19, host.player.m_21223_());
		type("/creraces setrace Dev 13", "tick", "spawn minecraft:zombie 1 64 0", "attack", "tick 11", "key swap");
		// The first zombie in an 18-block box around the origin is the one spawned at 1,64,0.
		Zombie zombie = host.overworld.m_6443_(Zombie.class, new AABB(-9, 60, -9, 9, 70, 9), e -> true).get(0);
		float before = zombie.m_21223_();
		type("key primary");
		assertTrue(zombie.m_21223_() < before);
	}

	@Test
	void putMovesTheItemFromTheInventoryIntoTheMenu() {
		type("give creraces:equipment_manager", "use");
		// With no penny held, put reports it and moves nothing.
		assertTrue(type("put 0 creraces:penny").contains("[menu] none in your inventory: creraces:penny"));
		type("give creraces:penny 3", "put 0 creraces:penny 2");
		// Two of the three pennies go into menu slot 0, and the remaining one stays in the main
		// hand.
		assertEquals(2, ((CreracesModMenus.MenuAccessor) host.player.f_36096_).getSlots().get(0).m_7993_().m_41613_());
		assertEquals(1, host.player.m_21205_().m_41613_());
		assertEquals(CreracesModItems.PENNY.get(), host.player.m_21205_().m_41720_());
	}
}
