/*
 * Tests of rules the mod's jobs depend on, run against its code inside a host whose printed output
 * is thrown away. The first loads a Kitsune config file and ticks the host to check how the
 * passive cooldown counts up to the configured limit and then counts down. The second posts
 * Forge's clone event for a new ServerPlayer and checks that race variables and attribute base
 * values carry over. KITSUNEPASSIVE is static, so it is put back to its default after each test.
 */
package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.mojang.authlib.GameProfile;

import host.ExampleHost;
import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The rules and branches the jobs rest on, through the mod's own code in the host. */
class RulesTest {
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		// These tests check state directly, so nothing printed is kept.
		host = new ExampleHost(new PrintStream(OutputStream.nullOutputStream()));
	}

	@AfterEach
	void defaults() {
		// The config file loaded below sets the limit to 3.0; without this reset that limit would
		// remain for later tests.
		KitsuneCommonConfiguration.KITSUNEPASSIVE.set(KitsuneCommonConfiguration.KITSUNEPASSIVE.getDefault());
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	@Test
	void kitsunePassiveCountsUpToTheLimitReadFromItsConfigFile(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("creraces-kitsune.toml");
		Files.writeString(file, "[Kitsune]\n\tKitsunePassive = 3.0\n");
		KitsuneCommonConfiguration.SPEC.load(file);
		vars(host.player).IsRace = 17;
		// Five ticks would reach 5, but the count stops at the limit of 3 read from the file.
		host.tick(5);
		assertEquals(3, vars(host.player).PassiveCooldown);
		// with nine stacks the kitsune counts down like everyone else
		vars(host.player).PassiveStacks = 9;
		// From 3, two ticks of counting down give 1.
		host.tick(2);
		assertEquals(1, vars(host.player).PassiveCooldown);
	}

	@Test
	void cloneCarriesVariablesAndAttributeBases() {
		vars(host.player).IsRace = 4;
		vars(host.player).raceTeam = "Harpies";
		host.player.m_21051_(CreracesModAttributes.MAX_RACE_MANA.get()).m_22100_(750);
		// The new player shares the old one's UUID and name and stands for the respawned player.
		ServerPlayer respawned = new ServerPlayer(host.server, host.overworld, new GameProfile(host.player.m_20148_(), "Dev"));
		// The third argument marks the clone as a death, so the mod's clone handler copies across
		// from host.player.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, host.player, true));
		assertEquals(4, vars(respawned).IsRace);
		assertEquals("Harpies", vars(respawned).raceTeam);
		assertEquals(750, respawned.m_21051_(CreracesModAttributes.MAX_RACE_MANA.get()).m_22115_());
	}
}
