/*
 * Counts the race 13 dose counter down by one each time it runs, unless the entity has the frenzy
 * effect. While the counter stays above zero, it schedules the withdrawal effect again. The
 * reapplied effect's duration comes from RatkinCommonConfiguration.RATWITHDRAWAL.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.configuration.RatkinCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class GnawstoneWithdrawalEndProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			// Frenzy blocks the countdown entirely, and non-living entities count as not having
			// it. A counter at 0 or below is left alone.
			if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 0)
					&& !(entity instanceof LivingEntity _livEnt1 ? _livEnt1.m_21023_(CreracesModMobEffects.GNAWSTONE_FRENZY.get()) : false)) {
				{
					// For example, counter 3 becomes 2 and withdrawal is queued again, while
					// counter 1 becomes 0 and nothing is queued.
					double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceAbilityKeep = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// reapply withdrawal until the counter reaches zero
				if (!((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep <= 0)) {
					// The config value is read when the queued work runs and cast through double
					// to int ticks. The effect is applied at amplifier 0, ambient and visible, and
					// only on the server.
					CreracesMod.queueServerWork(2, () -> {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
							_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.GNAWSTONE_WITHDRAWAL.get(), (int) ((double) RatkinCommonConfiguration.RATWITHDRAWAL.get()), 
									0, true, true));
						}
					});
				}
			}
		}
	}
}
