/*
 * On each hurt event, lets an attacker of race 7 put an effect on its target depending on which
 * element effect the attacker carries. Fire, water, earth and air are checked in that order and
 * only the first one present acts, so an attacker with both fire and water only ever uses fire. A
 * target that carries the same element effect is spared, and the DAMAGEBLOCKER config switch
 * suppresses only the fire and water branches.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ElementalistAttackProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// If m_7639_() gives null, the null check in execute ends the call.
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 7) {
			if (sourceentity instanceof LivingEntity _livEnt
					&& _livEnt.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get())) {
				if (!(CreracesCommonConfiguration.DAMAGEBLOCKER.get())
						&& !(entity instanceof LivingEntity _livEnt3
								&& _livEnt3.m_21023_(CreracesModMobEffects.FIRE_ELEMENT_EFFECT.get()))) {
					// Passes 3 to m_20254_ on the target, which does not have to be a living
					// entity here.
					entity.m_20254_(3);
				}
			} else if (sourceentity instanceof LivingEntity _livEnt
					&& _livEnt.m_21023_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get())) {
				if (!(CreracesCommonConfiguration.DAMAGEBLOCKER.get())
						&& !(entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21023_(CreracesModMobEffects.WATER_ELEMENT_EFFECT.get()))) {
					// 3 * 20 is 60 ticks, which is three seconds at the standard 20 ticks per
					// second, with amplifier 0. The effect is applied only when m_5776_() is false
					// for the target's level.
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 3 * 20, 0));
				}
			} else if (sourceentity instanceof LivingEntity _livEnt
					&& _livEnt.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get())) {
				// Unlike fire and water, the earth and air branches ignore DAMAGEBLOCKER.
				if (!(entity instanceof LivingEntity _livEnt2
						&& _livEnt2.m_21023_(CreracesModMobEffects.EARTH_ELEMENT_EFFECT.get()))) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 3 * 20, 0));
				}
			} else if (sourceentity instanceof LivingEntity _livEnt
					&& _livEnt.m_21023_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get())) {
				{
					if (!(entity instanceof LivingEntity _livEnt2
							&& _livEnt2.m_21023_(CreracesModMobEffects.AIR_ELEMENT_EFFECT.get()))) {
						if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 3 * 20, 0));
					}
				}
			}
		}
	}
}
