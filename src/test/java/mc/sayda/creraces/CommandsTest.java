/*
 * Types the mod's chat commands into a fresh example host and checks both the printed replies and
 * the state they change: world variables, player variables, the HUD and a second player's coins.
 * Before each test the world's bypass flag is turned off, and type() clears the output buffer so
 * each check sees only its own lines.
 */
package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import host.ExampleHost;
import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** The mod's other commands, typed in the example host. */
class CommandsTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
		CreracesModVariables.MapVariables.get(host.overworld).bypass = false;
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	private String type(String... lines) {
		printed.reset();
		for (String line : lines)
			host.handle(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void raceleaderSetsTheRatkingOnlyForRatkin() {
		assertTrue(type("/raceleader set ratkin Dev").contains("[chat] The Ratking leader has now been set to Dev"));
		// The Ratking is stored as the string returned by the player's m_20149_.
		assertEquals(host.player.m_20149_(), CreracesModVariables.MapVariables.get(host.overworld).RatKing);
		assertTrue(type("/raceleader set dwarf Dev").contains("[chat] Make sure to enter a valid race!"));
		assertTrue(type("/raceleader frob x Dev").contains("§cUnkown command, Try /raceleader help for a list of commands"));
	}

	@Test
	void racedebugPrintsTheRunicCodeUnlessDisabledInTheConfig() {
		// runicCode is rounded to a whole number so it matches the digits the command prints.
		long code = Math.round(CreracesModVariables.MapVariables.get(host.overworld).runicCode);
		assertTrue(type("/racedebug 242757").contains("[chat] runicCode: " + code));
		CreracesCommonConfiguration.RACEDEBUG.set(false);
		try {
			assertTrue(type("/racedebug 242757").contains("[chat] The racedebug command has been disabled!"));
		} finally {
			CreracesCommonConfiguration.RACEDEBUG.set(CreracesCommonConfiguration.RACEDEBUG.getDefault());
		}
	}

	@Test
	void raceoverlayHidesTheHudAndBringsItBack() {
		assertFalse(host.hud().drawn.isEmpty());
		assertTrue(type("/raceoverlay").contains("The RaceHUD is now §cDisabled"));
		assertTrue(host.hud().drawn.isEmpty());
		assertTrue(type("/raceoverlay").contains("The RaceHUD is now §aEnabled"));
		assertFalse(host.hud().drawn.isEmpty());
	}

	@Test
	void racehintsFlipsUseHints() {
		boolean before = vars(host.player).UseHints;
		// The expected word depends on the value read before the command: a true value should
		// print Disabled and a false one Enabled.
		assertTrue(type("/racehints").contains("RaceHints are now " + (before ? "§cDisabled" : "§aEnabled")));
		// The flipped value is read from host.localPlayer, not from host.player.
		assertEquals(!before, vars(host.localPlayer).UseHints);
	}

	@Test
	void racestringSetsTheBreedingTargetOnlyForSpringFairies() {
		assertTrue(type("/racestring minecraft:cow").contains("[chat] Your race cannot use this command!"));
		// The default race is refused, while race 5.3, set by command and followed by a tick, may
		// use the command.
		type("/creraces setrace Dev 5.3", "tick");
		assertTrue(type("/racestring minecraft:cow").contains("[chat] Variable RaseString set to: minecraft:cow"));
		assertEquals("minecraft:cow", vars(host.player).RaceString);
	}

	@Test
	void racetransferMovesCoinsBetweenPlayers() {
		// A second player is created, added to the overworld through m_7967_ and registered in the
		// server's player list, so the command can find it by name.
		ServerPlayer alex = new ServerPlayer(host.server, host.overworld, new GameProfile(UUID.randomUUID(), "Alex"));
		host.overworld.m_7967_(alex);
		host.server.m_6846_().addPlayer(alex);
		// With 0 coins, sending 5 is refused and the reply shows the current balance.
		assertTrue(type("/racetransfer coins 5 Alex").contains("[chat] Make sure to enter a valid amount! (Coin(s): 0)"));
		vars(host.player).Coins = 7;
		assertTrue(type("/racetransfer Coin 5 Alex").contains("[chat] Sent 5 Coin(s) to Alex"));
		// 7 − 5 leaves 2 with the sender, and Alex receives exactly 5 plus a chat line naming the
		// sender.
		assertEquals(2, vars(host.player).Coins);
		assertEquals(5, vars(alex).Coins);
		assertTrue(alex.chat.stream().anyMatch(c -> c.getString().equals("Received 5 Coin(s) from Dev")));
		assertTrue(type("/racetransfer gold 1 Alex").contains("[chat] Make sure to enter a valid transfer type!"));
	}

	@Test
	void racerefreshTakesTheRaceOffAndAppliesItAgainOnTheNextTick() {
		type("/creraces setrace Dev 2", "tick");
		// The m_21233_ value under race 2 is kept here to compare with after the refresh.
		float health = host.player.m_21233_();
		assertTrue(type("/racerefresh Dev").contains("[chat] Your Race has been §aRefreshed§f!"));
		assertTrue(vars(host.player).RaceUpdate);
		// Right after the command, RaceUpdate is set and the value differs; the next tick clears
		// the flag and restores the value.
		assertNotEquals(health, host.player.m_21233_());
		type("tick");
		assertFalse(vars(host.player).RaceUpdate);
		assertEquals(health, host.player.m_21233_());
	}

	@Test
	void operatorCommandsAreHiddenFromOtherPlayers() {
		// At permission level 0 both operator commands are not found at all, while raceoverlay
		// still replies.
		host.player.permissionLevel = 0;
		assertTrue(type("/racedebug 242757").contains("Unknown or incomplete command"));
		assertTrue(type("/racerefresh Dev").contains("Unknown or incomplete command"));
		assertTrue(type("/raceoverlay").contains("The RaceHUD is now"));
	}
}
