/*
 * Tests of mod features that start only from an item, effect, block or setting, played through the
 * host's text lines as a player would. type() returns only the output of its own batch. block()
 * reads a block from the overworld. zombie() finds the zombie that a test spawned near the origin.
 * Several tests set a race, then tick once before using it. RITUALMODE is static and is put back
 * to its default after each test, because the ritual test switches it.
 */
package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

/** Parts of the mod that only their items, effects, blocks and settings start, run as a player would. */
class StartedPartsTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void restoreConfig() {
		// theRunicRitualActsOnTheWorldsCodeAsRitualModeSays sets this to 1, which changes what the
		// ritual does, so it must not carry into other tests.
		CreracesCommonConfiguration.RITUALMODE.set(CreracesCommonConfiguration.RITUALMODE.getDefault());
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

	private Block block(int x, int y, int z) {
		return host.overworld.m_8055_(new BlockPos(x, y, z)).m_60734_();
	}

	private Zombie zombie() {
		// Throws if no zombie is in the box, so each caller spawns one near the origin first.
		return host.overworld.m_6443_(Zombie.class, new AABB(-9, 60, -9, 9, 70, 9), e -> true).get(0);
	}

	@Test
	void aChargingGolemIsHeldInPlaceUntilItsShot() {
		type("/creraces setrace Dev 8", "tick", "key primary");
		// The attribute reads 0 straight after the key is pressed and above 0 fifty ticks later,
		// once the charge has been released.
		assertEquals(0, host.player.m_21051_(Attributes.f_22279_).m_22135_());
		type("tick 50");
		assertTrue(host.player.m_21051_(Attributes.f_22279_).m_22135_() > 0);
	}

	@Test
	void aHarpysHitStartsAFeatherstormThatShootsTheHeldFeathers() {
		type("/creraces setrace Dev 4", "tick", "give creraces:harpy_feather 16", "spawn minecraft:zombie 2 64 0", "attack");
		assertTrue(type("tick 5").contains("[action bar] Stacks: "));
		// Fewer than 16 feathers in hand shows that the storm spent some of them.
		assertTrue(host.player.m_21205_().m_41613_() < 16);
		// Zombies start at 20 health, so anything under 19 shows the feathers hit.
		assertTrue(zombie().m_21223_() < 19);
	}

	@Test
	void aRatkinsWithdrawalBeginsWhenTheFrenzyEnds() {
		type("/creraces setrace Dev 13", "tick", "give creraces:gnawstone_dust 2", "use", "use");
		assertTrue(host.player.m_21023_(CreracesModMobEffects.GNAWSTONE_FRENZY.get()));
		// 30003 ticks is long enough for the frenzy from two doses to end.
		type("tick 30003");
		assertFalse(host.player.m_21023_(CreracesModMobEffects.GNAWSTONE_FRENZY.get()));
		assertTrue(host.player.m_21023_(CreracesModMobEffects.GNAWSTONE_WITHDRAWAL.get()));
	}

	@Test
	void theRunicRitualActsOnTheWorldsCodeAsRitualModeSays() {
		// The code is stored as a number; rounding it and turning it into a string gives the
		// digits without a decimal point, as typed on the keypad.
		String code = String.valueOf(Math.round(CreracesModVariables.MapVariables.get(host.overworld).runicCode));
		type("/creraces setrace Dev 1", "tick", "place creraces:runic_control_panel 1 64 1", "useblock 1 64 1");
		// A wrong code, the real one with a leading 1, only clears the text box.
		String out = type("type textbox 1" + code, "click 9", "screen");
		assertTrue(out.contains("text box textbox: \"\"") && !out.contains("race reset"), out);
		assertTrue(type("type textbox " + code, "click 9").contains("[chat] Dev got their race reset"));
		// In mode 1 the same code makes the player Human instead of resetting the race.
		CreracesCommonConfiguration.RITUALMODE.set(1D);
		type("/creraces setrace Dev 1", "tick", "useblock 1 64 1");
		assertTrue(type("type textbox " + code, "click 9", "tick").contains("[chat] Dev is now a Human"));
	}

	@Test
	void theRaceResetItemResetsTheRace() {
		type("/creraces setrace Dev 1", "tick");
		assertTrue(type("give creraces:race_reset", "use").contains("[chat] Dev got their race reset"));
		assertEquals(0, vars(host.player).IsRace);
	}

	@Test
	void theHarpyMirrorShowsTheColoursStoredLastTime() {
		type("/creraces setrace Dev 4", "tick");
		// Cleared first, so the stored value can only have come from the mirror.
		vars(host.player).raceStyle = "";
		type("give creraces:mirror", "use", "type feathers ff0000", "click 0", "esc");
		assertEquals("ff0000", vars(host.player).raceStyle);
		// The box shows the colour with a leading # although it was stored without one.
		assertTrue(type("use", "screen").contains("[screen] text box feathers: \"#ff0000\""));
	}

	@Test
	void anOreadEatsCobblestoneAndSpendsItOnVolcanicRock() {
		type("/creraces setrace Dev 9.1", "tick", "give minecraft:cobblestone 8", "sneak on", "tick");
		// One tick of sneaking with cobblestone in hand eats one, leaving 7.
		assertEquals(7, host.player.m_21205_().m_41613_());
		// The next tick is inside the cooldown and prints the remaining wait instead of eating
		// again.
		assertTrue(type("tick").contains("[action bar] Wait 9.0ticks before you can consume again!"));
		vars(host.player).Mana = 100;
		// 11 ticks outlast the 9-tick wait; full mana then pays for the ability that places the
		// rock.
		type("sneak off", "tick 11", "key swap", "key primary");
		assertEquals(CreracesModBlocks.VOLCANIC_ROCK.get(), block(0, 63, 0));
	}

	@Test
	void theBlessedWaterBucketEmptiesBesideTheFaceClicked() {
		type("give creraces:blessed_water_bucket", "useblock 3 63 3");
		// Using the bucket on the top face of 3,63,3 places the water in the block above, and the
		// hand then holds the vanilla item checked next.
		assertEquals(CreracesModBlocks.BLESSED_WATER.get(), block(3, 64, 3));
		assertEquals(Items.f_42446_, host.player.m_21205_().m_41720_());
	}

	@Test
	void aClaimedDryadSaplingGrowsIntoTheDryadTreeOnBoneMeal() {
		type("/creraces setrace Dev 9.3", "tick", "place minecraft:dirt 2 63 2", "place creraces:dryad_sapling 2 64 2", "useblock 2 64 2", "sneak on", "give minecraft:bone_meal 64");
		// Each use tries one bone meal; the loop stops once the sapling is gone, with at most 64
		// tries.
		for (int i = 0; i < 64 && block(2, 64, 2) == CreracesModBlocks.DRYAD_SAPLING.get(); i++)
			type("useblock 2 64 2");
		// The grown tree is logs from 64 to 68 with leaves at 69, and the dirt under the sapling
		// becomes a root.
		for (int y = 64; y < 69; y++)
			assertEquals(CreracesModBlocks.DRYAD_LOG.get(), block(2, y, 2));
		assertEquals(CreracesModBlocks.DRYAD_LEAVES.get(), block(2, 69, 2));
		assertEquals(CreracesModBlocks.DRYAD_ROOT.get(), block(2, 63, 2));
	}

	@Test
	void aVeloxsFoulPlayReachesLevelTwoAndHitsHarder() {
		type("/creraces setrace Dev 12.2", "tick", "spawn minecraft:zombie 1 64 0", "attack", "tick 11", "attack");
		// The amplifier counts from 0, so 1 means level two after the second hit.
		assertEquals(1, zombie().m_21124_(CreracesModMobEffects.FOUL_PLAY.get()).m_19564_());
		type("tick 11", "attack");
		// After three hits, with the last one at level two, the zombie is left at 14 health.
		assertEquals(14, zombie().m_21223_());
	}
}
