/*
 * Builds up the FOUL_PLAY mark that FoulPlayApplyProcedure later consumes. It acts when an
 * attacker whose IsRace is exactly 12.2 and whose PassiveCooldown is 0 hits a target that
 * RaceTeamEnemyReturnProcedure accepts. The target then gets FOUL_PLAY for 100 ticks, and the
 * attacker's cooldown is restarted through SetPassiveCooldownProcedure.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FoulPlayStackProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.2
				&& ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown == 0
						&& RaceTeamEnemyReturnProcedure.execute(sourceentity, entity))) {
			// A first hit applies amplifier 0. A hit while the effect is still present applies it
			// again at amplifier 1, the level the burst needs. Either way the 100-tick duration
			// starts over.
			if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.FOUL_PLAY.get())
					: false))) {
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent instanceof LivingEntity _entity)
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.FOUL_PLAY.get(), 100, 1, true, true));
				}
			} else {
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent instanceof LivingEntity _entity)
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.FOUL_PLAY.get(), 100, 0, true, true));
				}
			}
			// The cooldown is set to the attacker's MAX_PASSIVE_CD attribute value, or to 0 when
			// the attacker does not have that attribute.
			SetPassiveCooldownProcedure.execute(sourceentity,
					sourceentity instanceof LivingEntity _livEntSrc
							&& _livEntSrc.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())
									? _livEntSrc.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_()
									: 0);
		}
	}
}
