package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModEntities;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

/**
 * Ratkin A4: places a poison emitter at the caster. Its tick (PoisonEmitterOnTickProcedure) gives
 * the caster's enemies around it rat venom that grows over RatkinCommonConfiguration.POISONEMITTER
 * ticks, credits the caster through "source", and removes it at the end. Then the A4 cooldown.
 */
public class RatkinA4Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The emitter is placed only on the server; a client call still reaches the cooldown
		// below.
		if (world instanceof ServerLevel _level) {
			// The emitter is created but not yet in the world, so its tags are written before it
			// is added.
			Entity entityinstance = CreracesModEntities.POISON_EMITTER.get().m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
			if (entityinstance != null) {
				// The emitter's team is the caster's, so the caster and its allies are spared.
				entityinstance.getPersistentData().m_128359_("raceTeam",
						(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
				// The caster's UUID as a string, so the emitter's poison can be traced back to it.
				entityinstance.getPersistentData().m_128359_("source", entity.m_20149_());
				// The emitter's age starts at 0, so its lifetime counts from this placement.
				entityinstance.getPersistentData().m_128347_("existed", 0);
				_level.m_7967_(entityinstance);
			}
		}
		// The cooldown starts either way, even on a client or when no emitter could be made.
		SetA4CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())
				? _livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22135_()
				: 0);
	}
}
