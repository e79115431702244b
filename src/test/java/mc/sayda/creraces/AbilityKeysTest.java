/*
 * Drives the example host line by line to check that the primary, secondary and swap keys reach
 * each race's abilities, their cooldowns and the gates that block them. Each test picks a race
 * with as(), which runs the setrace command and then a tick. It reads or writes player fields
 * through vars() and inspects only the text printed during its own type() call, because type()
 * clears the buffer first. Entities are found with around(), which is centred on (0, 64, 0).
 */
package mc.sayda.creraces;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.ExampleHost;
import mc.sayda.creraces.entity.BabombEntity;
import mc.sayda.creraces.entity.FireBallEntity;
import mc.sayda.creraces.entity.FireElementalEntity;
import mc.sayda.creraces.entity.GoblinAirshipEntity;
import mc.sayda.creraces.entity.PoisonEmitterEntity;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModKeyMappings;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** The ability keys and the race abilities they reach, run through the example host. */
class AbilityKeysTest {
	/**
	 * This collects everything the host prints; type() resets it before each batch of lines.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private ExampleHost host;

	@BeforeEach
	void logIn() {
		// A new host is built before every test, printing into printed with auto-flush on, so text
		// can be read as soon as a line is handled.
		host = new ExampleHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private static CreracesModVariables.PlayerVariables vars(Entity entity) {
		// When the capability is absent this falls back to a new, unattached PlayerVariables, and
		// writes made through it then reach no entity.
		return entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new);
	}

	private String type(String... lines) {
		printed.reset();
		for (String line : lines)
			host.handle(line);
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** Takes the race as a new player does: the command, then a tick. */
	private void as(String code) {
		type("/creraces setrace Dev " + code, "tick");
	}

	private <T extends Entity> List<T> around(Class<T> type) {
		// The box is built from the single point (0, 64, 0) and passed through m_82400_(20); the
		// filter accepts every entity of the requested class.
		return host.overworld.m_6443_(type, new AABB(new Vec3(0, 64, 0), new Vec3(0, 64, 0)).m_82400_(20), e -> true);
	}

	private LivingEntity zombie() {
		type("spawn minecraft:zombie 3 64 0");
		// The zombie is spawned at (3, 64, 0), inside that box. The first living entity that is
		// not the player is taken, and orElseThrow fails the test if there is none.
		return around(LivingEntity.class).stream().filter(e -> e != host.player).findFirst().orElseThrow();
	}

	@Test
	void primaryKeyRunsTheRaceA1AndARepeatPressShowsTheCooldownLeft() {
		as("1");
		LivingEntity zombie = zombie();
		float health = host.player.m_21223_();
		type("key primary");
		assertTrue(zombie.m_21023_(CreracesModMobEffects.LIFE_DRAIN.get()));
		// Pressing A1 as race 1 costs a quarter of the player's health. For example, from 20
		// health the player should end at 15, within 0.01.
		assertEquals(health * 0.75f, host.player.m_21223_(), 0.01);
		assertTrue(type("key primary").contains("[action bar] Your A1 is on a 20 second cooldown!"));
		// 40 ticks are two seconds at 20 ticks a second, so the reported cooldown drops from 20 to
		// 18.
		assertTrue(type("tick 40", "key primary").contains("Your A1 is on a 18 second cooldown!"));
		assertTrue(type("hud").contains("ui_a1.png from"));
	}

	@Test
	void secondaryKeyRunsTheRaceA2() {
		as("1");
		LivingEntity zombie = zombie();
		type("key primary");
		// Both readings are taken after A1, so A2's heal of 4 and its damage to the zombie are
		// measured on their own.
		float health = host.player.m_21223_(), zombieHealth = zombie.m_21223_();
		type("key secondary");
		assertEquals(health + 4, host.player.m_21223_(), 0.01);
		assertTrue(zombie.m_21223_() < zombieHealth);
		assertTrue(vars(host.player).UltimateCooldown2 > 0);
	}

	@Test
	void swapKeyChangesThePairSoThePrimaryKeyRunsA3() {
		as("19");
		assertTrue(type("key swap").contains("Skills A3 & A4 Active!"));
		// After the swap, race 19's primary key runs A3, which raises Size above the reading taken
		// here.
		double size = vars(host.player).Size;
		type("key primary");
		assertTrue(vars(host.player).Size > size);
		// Pixie's A3, the branch the A3 set lacked, cycles the snatch mode
		as("14.1");
		// SkillSelect is set straight to 1, the A3/A4 pair, instead of pressing swap again.
		vars(host.player).SkillSelect = 1;
		type("key primary");
		assertEquals(3, vars(host.player).RaceAbilityToggle);
	}

	@Test
	void releasingThePrimaryKeyStopsTheRiddenAirshipsClimb() {
		as("20");
		type("spawn creraces:goblin_airship 0 64 0");
		GoblinAirshipEntity airship = around(GoblinAirshipEntity.class).get(0);
		type("interact");
		airship.m_20256_(new Vec3(0.5, 0, 0));
		// The key is held through setDown rather than the key command. The climb is checked after
		// one tick with the key down, then after one tick with it released.
		CreracesModKeyMappings.PRIMARY_ABILITY.setDown(true);
		type("tick");
		assertEquals(0.4, airship.m_20184_().f_82480_, 1e-9);
		CreracesModKeyMappings.PRIMARY_ABILITY.setDown(false);
		type("tick");
		// Releasing the key zeroes only the vertical speed and leaves the 0.5 sideways speed set
		// earlier.
		assertEquals(0, airship.m_20184_().f_82480_, 1e-9);
		assertEquals(0.5, airship.m_20184_().f_82479_, 1e-9);
		// the secondary key lowers it (GoblinA2)
		type("key secondary");
		assertEquals(-0.4, airship.m_20184_().f_82480_, 1e-9);
	}

	@Test
	void gatesStopThePressAndSayWhy() {
		as("1");
		LivingEntity zombie = zombie();
		host.player.m_7292_(new MobEffectInstance(CreracesModMobEffects.STUNNED.get(), 100, 0));
		// While stunned, the press is refused with a 0-second cooldown message and no life drain
		// reaches the zombie.
		assertTrue(type("key primary").contains("Your A1 is on a 0 second cooldown!"));
		assertFalse(zombie.m_21023_(CreracesModMobEffects.LIFE_DRAIN.get()));
		host.player.m_21195_(CreracesModMobEffects.STUNNED.get());
		// Both admin switches are turned off on the live world variables, and the save below reads
		// those same variables.
		CreracesModVariables.MapVariables.get(host.overworld).AllowA1 = false;
		CreracesModVariables.MapVariables.get(host.overworld).AllowA2 = false;
		assertTrue(type("key primary").contains("The Primary Ability button has been disabled by an Admin!"));
		assertTrue(type("key secondary").contains("The Secondary Ability button has been disabled by an Admin!"));
		assertFalse(zombie.m_21023_(CreracesModMobEffects.LIFE_DRAIN.get()));
		// a new world allows both keys; a world that saved them off keeps them off
		assertTrue(new CreracesModVariables.MapVariables().AllowA1 && new CreracesModVariables.MapVariables().AllowA2);
		// The tag written from the live variables carries AllowA1 as false, and load reads it back
		// as false.
		CompoundTag saved = CreracesModVariables.MapVariables.get(host.overworld).m_7176_(new CompoundTag());
		assertFalse(CreracesModVariables.MapVariables.load(saved).AllowA1);
	}

	@Test
	void abilityHasteShortensTheCooldown() {
		as("1");
		vars(host.player).AH = 25;
		type("key primary");
		// An AH of 25 cuts the 400-tick cooldown by 25 percent: 400 × 0.75 = 300 ticks.
		assertEquals(400 * 0.75, vars(host.player).UltimateCooldown, 1e-9);
	}

	@Test
	void orcA2HealsByRageAndEmptiesIt() {
		as("16");
		host.player.m_21153_(4);
		vars(host.player).Rage = 50;
		type("key secondary");
		// Starting from 4 health with 50 Rage, the expected 10 is written out as 4 + 1 + 5.
		assertEquals(4 + 1 + 5, host.player.m_21223_(), 0.01);
		assertEquals(0, vars(host.player).Rage);
	}

	@Test
	void naiadAndDryadA1ToggleTheCamouflage() {
		as("9.2");
		// Water is placed at (0, 64, 0), the same centre point the other lookups use.
		type("place minecraft:water 0 64 0");
		vars(host.player).Mana = 100;
		type("key primary", "tick 3");
		assertTrue(host.player.m_21023_(CreracesModMobEffects.CAMOFLAUGE.get()));
		// 2 a tick spent, 1 a tick regenerated
		assertEquals(100 - 3 * 2 + 3, vars(host.player).Mana);
		type("key primary");
		assertFalse(host.player.m_21023_(CreracesModMobEffects.CAMOFLAUGE.get()));
		// The second press turns the camouflage off, clears the toggle and leaves a cooldown
		// running.
		assertEquals(0, vars(host.player).RaceAbilityToggle);
		assertTrue(vars(host.player).UltimateCooldown > 0);
		// a Dryad keeps it out of water, until the mana runs out
		as("9.3");
		type("place minecraft:air 0 64 0");
		// 6 Mana lasts through the first tick but runs out within the next two, which removes the
		// camouflage.
		vars(host.player).Mana = 6;
		type("key primary", "tick");
		assertTrue(host.player.m_21023_(CreracesModMobEffects.CAMOFLAUGE.get()));
		type("tick 2");
		assertFalse(host.player.m_21023_(CreracesModMobEffects.CAMOFLAUGE.get()));
	}

	@Test
	void dragonbornA1FiresTheSubraceVolley() {
		as("3.1");
		type("key primary");
		assertEquals(1, around(FireBallEntity.class).size());
		// The cooldown is exactly 400 ticks, the same base value that
		// abilityHasteShortensTheCooldown scales by 0.75.
		assertEquals(400, vars(host.player).UltimateCooldown);
	}

	@Test
	void elementalistA1SummonsTheActiveElementsElemental() {
		as("7");
		type("key primary");
		// With no element effect active, the press summons nothing and starts no cooldown.
		assertTrue(around(FireElementalEntity.class).isEmpty());
		assertEquals(0, vars(host.player).UltimateCooldown);
		vars(host.player).raceTeam = "team";
		host.player.m_7292_(new MobEffectInstance(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get(), 100, 0));
		type("key primary");
		// The summoned elemental carries the owner's raceTeam in its persistent data.
		assertEquals("team", around(FireElementalEntity.class).get(0).getPersistentData().m_128461_("raceTeam"));
		assertTrue(vars(host.player).UltimateCooldown > 0);
	}

	@Test
	void kitsuneA2SwitchesBetweenDashAndFlightForms() {
		as("17");
		vars(host.player).RaceAbilityKeep = 2;
		// Race 17 starts with RaceAbilityKeep at 2 and the f_35935_ flag on; A2 moves
		// RaceAbilityKeep to 1 and turns that flag off.
		host.player.m_150110_().f_35935_ = true;
		type("key secondary");
		assertEquals(1, vars(host.player).RaceAbilityKeep);
		assertFalse(host.player.m_150110_().f_35935_);
		assertTrue(vars(host.player).UltimateCooldown2 > 0);
		// The cooldown is cleared so the second press is not blocked; that press moves
		// RaceAbilityKeep from 1 to 0.
		vars(host.player).UltimateCooldown2 = 0;
		type("key secondary");
		assertEquals(0, vars(host.player).RaceAbilityKeep);
		// the challenge timer's start puts the kitsune in the dash form
		host.player.m_7292_(new MobEffectInstance(CreracesModMobEffects.CHALLENGE_TIMER.get(), 100, 0));
		assertEquals(1, vars(host.player).RaceAbilityKeep);
	}

	@Test
	void ratkinA4PlacesAPoisonEmitterThatVenomsEnemiesThenGoes() {
		as("13");
		LivingEntity zombie = zombie();
		// SkillSelect 1 picks the A3/A4 pair, so the secondary key runs A4.
		vars(host.player).SkillSelect = 1;
		type("key secondary", "tick");
		assertEquals(1, around(PoisonEmitterEntity.class).size());
		assertTrue(zombie.m_21023_(CreracesModMobEffects.RATVENOM.get()));
		// The venom records its source as the string returned by the player's m_20149_.
		assertEquals(host.player.m_20149_(), zombie.getPersistentData().m_128461_("source"));
		assertTrue(vars(host.player).UltimateCooldown2 > 0);
		type("tick 100");
		assertTrue(around(PoisonEmitterEntity.class).isEmpty());
	}

	@Test
	void goblinA2DropsABabombOnTheGoblinsTeam() {
		as("20");
		vars(host.player).raceTeam = "goblins";
		type("key secondary");
		assertEquals("goblins", around(BabombEntity.class).get(0).getPersistentData().m_128461_("raceTeam"));
		assertTrue(vars(host.player).UltimateCooldown2 > 0);
	}

	@Test
	void lycanthropeSecondaryShowsThePredatorStacks() {
		as("10");
		vars(host.player).PassiveStacks = 3;
		assertTrue(type("key secondary").contains("[action bar] Predator Stacks: 3/5"));
	}

	@Test
	void aLightFairysA1PlacesALightOrbSevenBlocksAheadForOneFoodAndRefusesAHungryFairy() {
		as("5.1");
		type("key primary");
		// One press costs one food, taking it from 20 to 19, and puts the orb at (0, 65, 7), seven
		// blocks out along z and one above 64.
		assertEquals(19, host.player.m_36324_().m_38702_());
		assertEquals(CreracesModBlocks.LIGHT_ORB.get(), host.overworld.m_8055_(new BlockPos(0, 65, 7)).m_60734_());
		assertTrue(vars(host.player).UltimateCooldown > 0);
		vars(host.player).UltimateCooldown = 0;
		// The cooldown is cleared and food dropped to 1, so the refusal comes from hunger; the
		// cooldown then stays 0, showing nothing was cast.
		host.player.m_36324_().m_38705_(1);
		assertTrue(type("key primary").contains("You're too hungry activate A1!"));
		assertEquals(0, vars(host.player).UltimateCooldown);
	}

	@Test
	void aDarkFairysA1BlindsTheCreaturesAroundForTenSeconds() {
		as("5.2");
		type("spawn minecraft:zombie 3 64 0", "key primary");
		LivingEntity zombie = around(LivingEntity.class).stream().filter(e -> e != host.player).findFirst().orElseThrow();
		// 200 ticks are ten seconds at 20 ticks a second. The caster is spared the effect and pays
		// 2 food, from 20 to 18.
		assertEquals(200, zombie.m_21124_(MobEffects.f_19610_).m_19557_());
		assertFalse(host.player.m_21023_(MobEffects.f_19610_));
		assertEquals(18, host.player.m_36324_().m_38702_());
	}

	@Test
	void abilitiesKnownOnlyByTheirSlotStartTheirCooldown() {
		// race, pair (0: A1/A2, 1: A3/A4), key
		String[][] slots = { { "4", "0", "primary" }, { "6", "0", "primary" }, { "6.6", "0", "primary" }, { "11", "0", "primary" }, { "16", "0", "primary" },
				{ "14.1", "0", "primary" }, { "6", "0", "secondary" }, { "2", "0", "secondary" }, { "8", "0", "secondary" }, { "9.2", "0", "secondary" },
				{ "13", "0", "secondary" }, { "19", "0", "secondary" }, { "15", "0", "secondary" }, { "6.6", "1", "primary" }, { "9.2", "1", "primary" },
				{ "9.3", "1", "primary" }, { "6.6", "1", "secondary" }, { "9.2", "1", "secondary" }, { "9.4", "1", "secondary" }, { "14.1", "1", "secondary" },
				{ "1", "1", "secondary" }, { "20", "1", "secondary" } };
		// Each row sets the race again, picks the pair and clears both cooldowns, so any positive
		// value comes from this press. It then checks the cooldown that matches the key:
		// UltimateCooldown for primary, UltimateCooldown2 for secondary.
		for (String[] slot : slots) {
			as(slot[0]);
			vars(host.player).SkillSelect = Double.parseDouble(slot[1]);
			vars(host.player).UltimateCooldown = vars(host.player).UltimateCooldown2 = 0;
			type("key " + slot[2]);
			double cooldown = slot[2].equals("primary") ? vars(host.player).UltimateCooldown : vars(host.player).UltimateCooldown2;
			// The row's three fields form the failure message, naming the race, pair and key that
			// failed.
			assertTrue(cooldown > 0, String.join(" ", slot));
		}
	}
}
