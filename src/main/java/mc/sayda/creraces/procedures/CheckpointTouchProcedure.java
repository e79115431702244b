/*
 * When an entity carrying the challenge timer touches this block, the block is destroyed. The
 * timer is then renewed for 200 ticks with its amplifier raised by one, which moves the tick
 * procedure's messages toward the return countdown.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class CheckpointTouchProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _holder && _holder.m_21023_(CreracesModMobEffects.CHALLENGE_TIMER.get()))) {
			// The false argument destroys the block without drops. This runs on both sides, but
			// the effect below is applied only on the server.
			world.m_46961_(BlockPos.m_274561_(x, y, z), false);
			// Example: amplifier 2 with 35 ticks left becomes amplifier 3 with a fresh 200 ticks,
			// which shows as 10 seconds.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CHALLENGE_TIMER.get(), 200,
						((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.CHALLENGE_TIMER.get()) ? _livEnt.m_21124_(CreracesModMobEffects.CHALLENGE_TIMER.get()).m_19564_() : 0) + 1), false, false));
		}
	}
}
