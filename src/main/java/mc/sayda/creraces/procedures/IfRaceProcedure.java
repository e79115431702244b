/*
 * Applies the chosen race's per-tick behaviour to each player at the end of its tick, and keeps
 * related state in step. onPlayerTick forwards the player, its level and coordinates to execute.
 * execute reads the IsRace code from the player-variables capability and hands control to the
 * matching race procedure. It then copies IsRace and raceTeam into the entity's persistent data
 * when they differ. If the FORCESELECT config is on and no race has been chosen, it also reapplies
 * short FROZEN, INVULNERABILITY and ROOTED effects.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class IfRaceProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Forge posts this event in both START and END phases, so filtering on END runs the race
		// logic once per player per tick.
		if (event.phase == TickEvent.Phase.END)
			execute(event.player.m_9236_(), event.player.m_20185_(), event.player.m_20186_(), event.player.m_20189_(), event.player);
	}

	/**
	 * Each capability read falls back to a fresh PlayerVariables when the entity has none, so an
	 * entity without the capability is handled with default values instead of being skipped.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These are independent ifs, not else-if, and each one re-reads the capability. If a race
		// procedure changes IsRace, a later branch can also run in the same call. Because the
		// codes are distinct, an unchanged IsRace runs at most one race procedure.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			IfUndeadProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 2) {
			IfDwarfProcedure.execute(world, x, y, z, entity);
		}
		// Math.floor makes this branch match a range: any IsRace from 3 up to but not including 4,
		// such as 3.2, reaches IfDragonbornProcedure. The same applies to the 5, 6 and 10 branches
		// below.
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 3) {
			IfDragonbornProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 4) {
			IfHarpyProcedure.execute(world, x, y, z, entity);
		}
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 5) {
			IfFairyProcedure.execute(world, x, y, z, entity);
		}
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 6) {
			IfMermaidProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7) {
			IfElementalistProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 8) {
			IfGolemProcedure.execute(world, x, y, z, entity);
		}
		// Sub-race codes are matched by exact double equality, so only a stored value equal to the
		// literal 9.1 runs this branch. A value such as 9.5 matches none of the four 9.x branches.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.1) {
			IfOreadProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.2) {
			IfNaiadProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.3) {
			IfDryadProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 9.4) {
			IfAuraiProcedure.execute(world, x, y, z, entity);
		}
		if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 10) {
			IfLycanProcedure.execute(world, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 11) {
			IfGiantProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.1) {
			IfElfProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.2) {
			IfVeloxProcedure.execute(entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			IfRatkinProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 14.1) {
			IfPixieProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 15) {
			IfTrollProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 16) {
			IfOrcProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 17) {
			IfKitsuneProcedure.execute(world, x, y, z, entity);
		}
		// No branch tests 18, so that code runs no race procedure here.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 19) {
			IfSlimeProcedure.execute(world, x, y, z, entity);
		}
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 20) {
			IfGoblinProcedure.execute(world, x, y, z, entity);
		}
		// Mirror the capability's race into the entity's persistent data
		if ((entity.getPersistentData().m_128459_("isRace")) != (entity
				.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) {
			// The write happens only on a mismatch, so the persistent "isRace" entry is touched
			// just when IsRace has changed since the last call.
			entity.getPersistentData().m_128347_("isRace", (entity
					.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace);
		}
		// The team too: the ally and enemy tests read it from persistent data, as the summons carry it
		if (!(entity.getPersistentData().m_128461_("raceTeam")).equals((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam)) {
			// The test uses String.equals, so equal team text leaves the persistent entry
			// untouched even when it is a different String object.
			entity.getPersistentData().m_128359_("raceTeam", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
		}
		// Hold the player in place until a race has been chosen
		if ((CreracesCommonConfiguration.FORCESELECT.get())
				&& !(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// Each effect lasts 2 ticks with amplifier 0, not ambient and not visible. Since it is
			// reapplied on each call while the condition holds, all three lapse about two ticks
			// after HasChoosenRace becomes true or FORCESELECT is turned off.
			if (entity instanceof LivingEntity _livEnt9 && !_livEnt9.m_9236_().m_5776_())
				_livEnt9.m_7292_(new MobEffectInstance(CreracesModMobEffects.FROZEN.get(), 2, 0, (false), (false)));
			if (entity instanceof LivingEntity _livEnt11 && !_livEnt11.m_9236_().m_5776_())
				_livEnt11.m_7292_(new MobEffectInstance(CreracesModMobEffects.INVULNERABILITY.get(), 2, 0, (false), (false)));
			if (entity instanceof LivingEntity _livEnt13 && !_livEnt13.m_9236_().m_5776_())
				_livEnt13.m_7292_(new MobEffectInstance(CreracesModMobEffects.ROOTED.get(), 2, 0, (false), (false)));
		}
	}

}
