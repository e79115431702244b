/*
 * Checks each race's passives by setting the race with /creraces setrace, ticking the host and
 * reading variables, effects, attributes and printed lines, then checks the team and karma rules
 * those passives rest on. The first group covers jobs such as rage, grit, souls, sneaking pickups,
 * water stacks and forced selection. The second calls RaceTeamEnemyReturnProcedure,
 * RaceTeamLogicProcedure and MermaidSwimspeedProcedure directly. restoreConfig resets FORCESELECT
 * after every test because one test turns it on.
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
import mc.sayda.creraces.entity.Ghoul1Entity;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;
import mc.sayda.creraces.procedures.MermaidSwimspeedProcedure;
import mc.sayda.creraces.procedures.RaceTeamEnemyReturnProcedure;
import mc.sayda.creraces.procedures.RaceTeamLogicProcedure;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The race passives through the example host, and the rules they rest on. */
class RacePassivesTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	@AfterEach
	void restoreConfig() {
		// The configuration value is static, so without this reset forced selection would stay on
		// for later tests in the same run.
		CreracesCommonConfiguration.FORCESELECT.set(CreracesCommonConfiguration.FORCESELECT.getDefault());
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

	private <T extends Entity> T spawned(Class<T> type) {
		// get(0) throws when nothing of the type is in the box, so spawn first.
		return host.overworld.m_6443_(type, new AABB(-50, 0, -50, 50, 300, 50), e -> true).get(0);
	}

	private int count(Item item) {
		// The stack counts are summed, so two partial stacks of one item add up.
		return host.player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() == item).mapToInt(s -> s.m_41613_()).sum();
	}

	// ---- the jobs

	@Test
	void anOrcsHitRaisesRageAndAHitOnAnUndeadGivesGrit() {
		type("/creraces setrace Dev 16", "tick", "spawn minecraft:zombie 1 64 0");
		// After one attack the zombie drops from 20 to 19 health and Rage reaches 5, and the rage
		// strip's source moves from 0,90 to 0,87.
		assertTrue(type("hud").contains("ui_r.png from 0,90"));
		assertTrue(type("attack").contains("[attack] entity.minecraft.zombie: health 19.0/20.0"));
		assertEquals(5, vars(host.player).Rage);
		assertTrue(type("hud").contains("ui_r.png from 0,87"));
		type("/creraces setrace Dev 1", "tick");
		// As race 1, a hit of 2 from the zombie gives 5 Grit.
		host.player.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268464_), spawned(Zombie.class)), 2);
		assertEquals(5, vars(host.player).Grit);
	}

	@Test
	void anUndeadsKillGivesASoulAndKarma() {
		type("/creraces setrace Dev 1", "tick", "spawn minecraft:zombie 1 64 0");
		String out = type("kill");
		assertTrue(out.contains("[kill] entity.minecraft.zombie died"), out);
		// One kill by race 1 gives the first soul and raises Karma to 1.
		assertTrue(out.contains("[action bar] §4+1 Soul (Souls: 1"), out);
		assertEquals(1, vars(host.player).Karma);
	}

	@Test
	void aSneakingDwarfPicksUpRawIronAsAnIngot() {
		type("/creraces setrace Dev 2", "tick", "sneak on", "pickup minecraft:raw_iron");
		// Sneaking as race 2, the raw iron arrives as Items.f_42416_ and none stays raw.
		assertEquals(1, count(Items.f_42416_));
		assertEquals(0, count(Items.RAW_IRON));
		// standing, the stack is picked up as it is
		type("sneak off", "pickup minecraft:raw_iron 2");
		assertEquals(2, count(Items.RAW_IRON));
	}

	@Test
	void aMermaidOnLandLosesWaterStacksAndWaterRefillsThem() {
		type("/creraces setrace Dev 6", "place minecraft:water 0 64 0", "tick");
		assertEquals(10, vars(host.player).PassiveStacks);
		// Race 6 starts at 10 stacks in water; 200 ticks at 3,64,0 drain them, and one tick back
		// in water refills all 10.
		type("tp 3 64 0", "tick 200");
		assertTrue(vars(host.player).PassiveStacks < 10, "drained to " + vars(host.player).PassiveStacks);
		type("tp 0 64 0", "tick");
		assertEquals(10, vars(host.player).PassiveStacks);
	}

	@Test
	void aLightFairyIsWeakAtNightOnly() {
		type("/creraces setrace Dev 5.1", "tick", "time night", "tick 20");
		// Race 5.1 carries the f_19613_ effect after 20 night ticks and loses it after 20 day
		// ticks.
		assertTrue(host.player.m_21023_(MobEffects.f_19613_));
		type("time day", "tick 20");
		assertFalse(host.player.m_21023_(MobEffects.f_19613_));
	}

	@Test
	void aPlainFairyIsSentToThePocketDimensionAndBackThereAfterARespawn() {
		String out = type("/creraces setrace Dev 5", "tick");
		// Race 5 goes to the pocket dimension at 22, 179, 16 in adventure mode.
		assertTrue(out.contains("[chat] Search for Fairy Orbs to choose your talent!") && out.contains("[dimension] creraces:pocket_dimension at 22.0 179.0 16.0"), out);
		assertEquals(GameType.ADVENTURE, host.player.f_8941_.m_9290_());
		// the respawn is in the overworld, and the race's upkeep moves the player back (the move tells the client)
		long moves = host.player.f_8906_.sentPackets.stream().filter(p -> p instanceof ClientboundLevelEventPacket).count();
		type("die");
		// Dying sends exactly one more ClientboundLevelEventPacket and leaves the player in the
		// pocket dimension.
		assertEquals(moves + 1, host.player.f_8906_.sentPackets.stream().filter(p -> p instanceof ClientboundLevelEventPacket).count());
		assertEquals("creraces:pocket_dimension", host.player.m_9236_().m_46472_().m_135782_().toString());
	}

	@Test
	void aRatkinsRespawnClearsItsKeepAndStacksAndALegacyCodeBecomesRatkinAtLogin() {
		type("/creraces setrace Dev 13", "tick");
		vars(host.player).RaceAbilityKeep = 2;
		vars(host.player).PassiveStacks = 3;
		type("die");
		// Race 13's respawn clears both values, from 2 and 3 down to 0.
		assertEquals(0, vars(host.player).RaceAbilityKeep);
		assertEquals(0, vars(host.player).PassiveStacks);
		vars(host.player).IsRace = 18.2;
		// The login event turns IsRace 18.2 into 13 and flags RaceUpdate.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(host.player));
		assertEquals(13, vars(host.player).IsRace);
		assertTrue(vars(host.player).RaceUpdate);
	}

	@Test
	void forcedSelectionHoldsAPlayerWithoutARaceUntilOneIsChosen() {
		CreracesCommonConfiguration.FORCESELECT.set(true);
		// With no race chosen, one tick applies FROZEN and ROOTED and sets movement speed to 0.
		type("tick");
		assertTrue(host.player.m_21023_(CreracesModMobEffects.FROZEN.get()));
		assertTrue(host.player.m_21023_(CreracesModMobEffects.ROOTED.get()));
		assertEquals(0, host.player.m_21051_(Attributes.f_22279_).m_22135_());
		type("spawn minecraft:zombie 1 64 0", "hit");
		// The zombie's hit leaves the player at 20 health.
		assertEquals(20, host.player.m_21223_(), "invulnerable while held");
		// Choosing race 16 and ticking three times releases the hold and restores speed.
		type("/creraces setrace Dev 16", "tick 3");
		assertFalse(host.player.m_21023_(CreracesModMobEffects.FROZEN.get()));
		assertTrue(host.player.m_21051_(Attributes.f_22279_).m_22135_() > 0);
	}

	@Test
	void aPixiesHitPoisonsAnEnemy() {
		type("/creraces setrace Dev 14.1", "tick", "spawn minecraft:zombie 1 64 0", "attack");
		// Race 14.1's attack leaves the zombie with the f_19614_ effect.
		assertTrue(spawned(Zombie.class).m_21023_(MobEffects.f_19614_));
	}

	@Test
	void aTrollsHitOnAMarkedEnemyHealsTheTrollAndAnotherRacesHitDoesNot() {
		type("/creraces setrace Dev 11", "tick", "spawn minecraft:zombie 1 64 0");
		// MAUL for 100 ticks marks the zombie, and health is set to 10 so any heal shows.
		spawned(Zombie.class).m_7292_(new MobEffectInstance(CreracesModMobEffects.MAUL.get(), 100, 0));
		host.player.m_21153_(10);
		type("attack");
		assertEquals(10, host.player.m_21223_(), "a giant's hit takes no troll bonus");
		// As race 15, after 20 ticks, the same hit heals 2, from 10 to 12.
		type("/creraces setrace Dev 15", "tick 20");
		host.player.m_21153_(10);
		type("attack");
		assertEquals(12, host.player.m_21223_());
	}

	@Test
	void aFairyEatsSugarForJumpBoost() {
		// Leather in the off hand checks that a single use eats only one of the two sugars.
		String out = type("/creraces setrace Dev 5.1", "tick", "give minecraft:sugar 2", "offhand minecraft:leather", "use");
		assertTrue(out.contains("You consumed the sugar gaining Jump Boost"), out);
		assertTrue(host.player.m_21023_(MobEffects.f_19603_));
		assertEquals(1, count(Items.f_42501_), "the off hand's right-click eats no second sugar");
	}

	// ---- the rules they rest on

	@Test
	void enemiesAreOtherTeamsAndAlliesTheTeamAndItsPets() {
		type("spawn minecraft:zombie 1 64 0", "spawn creraces:ghoul_1 2 64 0");
		// m_21828_ with the player makes the ghoul the player's pet before the tick.
		Ghoul1Entity pet = spawned(Ghoul1Entity.class);
		pet.m_21828_(host.player);
		type("tick");
		Zombie zombie = spawned(Zombie.class);
		// For the zombie and the pet the two procedures give opposite answers, and the player is
		// never its own enemy.
		assertTrue(RaceTeamEnemyReturnProcedure.execute(host.player, zombie));
		assertFalse(RaceTeamLogicProcedure.execute(host.player, zombie));
		assertFalse(RaceTeamEnemyReturnProcedure.execute(host.player, pet));
		assertTrue(RaceTeamLogicProcedure.execute(host.player, pet));
		assertFalse(RaceTeamEnemyReturnProcedure.execute(host.player, host.player));
		// a mob carrying the player's team is an ally
		zombie.getPersistentData().m_128359_("raceTeam", vars(host.player).raceTeam);
		// Copying the player's raceTeam into the zombie's persistent data flips it to ally.
		assertTrue(RaceTeamLogicProcedure.execute(host.player, zombie));
		assertFalse(RaceTeamEnemyReturnProcedure.execute(host.player, zombie));
	}

	@Test
	void karmaFallsForAnAnimalAndRisesForAMonster() {
		// With no race, killing ghoul_1 takes Karma to -1, and killing a zombie brings it back to
		// 0.
		type("spawn creraces:ghoul_1 1 64 0", "kill");
		assertEquals(-1, vars(host.player).Karma);
		type("spawn minecraft:zombie 1 64 0", "kill");
		assertEquals(0, vars(host.player).Karma);
	}

	@Test
	void mermaidStacksStopAtMinusOneWithDamageAndRainOnlyStopsTheDrain() {
		type("/creraces setrace Dev 6", "place minecraft:water 0 64 0", "tick", "tp 3 64 0");
		vars(host.player).PassiveStacks = 0;
		vars(host.player).PassiveCooldown = 0;
		float health = host.player.m_21223_();
		type("tick");
		// With stacks and cooldown at 0 away from water, one tick drops stacks to -1 and costs 2
		// health; the next tick keeps them at -1.
		assertEquals(-1, vars(host.player).PassiveStacks);
		assertEquals(health - 2, host.player.m_21223_());
		vars(host.player).PassiveCooldown = 0;
		type("tick");
		assertEquals(-1, vars(host.player).PassiveStacks);
		vars(host.player).PassiveStacks = 5;
		vars(host.player).PassiveCooldown = 0;
		// In rain, five ticks leave 5 stacks unchanged, so rain halts the drain without refilling.
		type("weather rain", "tick 5");
		assertEquals(5, vars(host.player).PassiveStacks);
	}

	private double value(Attribute attribute) {
		// This reads the attribute's current value, modifiers included.
		return host.player.m_21051_(attribute).m_22135_();
	}

	@Test
	void aLycanGrowsByNightAndShrinksBackByDay() {
		type("/creraces setrace Dev 10", "tick", "time day", "tick 20");
		double width = value(CreracesModAttributes.WIDTH.get()), height = value(CreracesModAttributes.HEIGHT.get());
		type("time night", "tick 20");
		// Night adds 0.2 to both width and height, and day returns them to the daytime values.
		assertEquals(width + 0.2, value(CreracesModAttributes.WIDTH.get()), 1e-9);
		assertEquals(height + 0.2, value(CreracesModAttributes.HEIGHT.get()), 1e-9);
		type("time day", "tick 20");
		assertEquals(width, value(CreracesModAttributes.WIDTH.get()), 1e-9);
		assertEquals(height, value(CreracesModAttributes.HEIGHT.get()), 1e-9);
	}

	@Test
	void theMermaidSwimBonusFollowsAp() {
		type("/creraces setrace Dev 6", "tick");
		Attribute swim = (Attribute) ForgeMod.SWIM_SPEED.get();
		CreracesModVariables.PlayerVariables vars = host.player.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
		vars.AP = 0;
		MermaidSwimspeedProcedure.execute(host.player);
		double before = value(swim);
		vars.AP = 30;
		MermaidSwimspeedProcedure.execute(host.player);
		// Raising AP from 0 to 30 adds 0.3 swim speed, 0.01 per AP point.
		assertEquals(before + 0.3, value(swim), 1e-9);
	}

	@Test
	void anElfsClearRuneDeactivatesTheRunes() {
		// Race 12.1 uses a fire rune first, then a clear rune; the clear rune's use prints the
		// deactivation line.
		type("/creraces setrace Dev 12.1", "tick", "give creraces:fire_rune", "use");
		assertTrue(type("give creraces:clear_rune", "use").contains("[action bar] All runes are now deactivated!"));
	}

	@Test
	void aRatkinCanEnableTheRatlingGun() {
		type("/creraces setrace Dev 13", "tick");
		assertTrue(type("give creraces:ratling_gun", "use").contains("[action bar] Weapon §aEnabled"));
		// a magazine with 62 rounds left fills 62 of the gun's 100 missing ones
		host.player.m_21205_().m_41721_(100);
		type("offhand creraces:ratling_gun_magazine");
		host.player.m_21206_().m_41721_(450);
		assertTrue(type("sneak on", "use").contains("The Magazine is out of ammo!"));
		// The gun goes from 100 damage to 38, gaining 62 rounds, and the magazine from 450 to 512,
		// which it reports as out of ammo.
		assertEquals(38, host.player.m_21205_().m_41773_());
		assertEquals(512, host.player.m_21206_().m_41773_());
	}
}
