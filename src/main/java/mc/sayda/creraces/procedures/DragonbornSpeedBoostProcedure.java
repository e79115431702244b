/*
 * On each living-entity hurt event, grants a race-specific bonus when the attacker's race value
 * exactly matches a dragonborn subrace and the target is in the matching state: burning, frozen,
 * dizzy or bleeding, or under STATIC. Bonuses for 3.1, 3.3 and 3.4 go to the attacker; for 3.2 the
 * target gets two effects instead. Only the first matching branch applies.
 */
package mc.sayda.creraces.procedures;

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
public class DragonbornSpeedBoostProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// The source's attacker entity is null for damage without one, such as falls, and execute
		// then returns at once.
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// All four tests compare IsRace exactly, so a plain 3 never matches; without the
		// capability, a default PlayerVariables is read.
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.1 && entity.m_6060_()) {
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 140, 0, false, false));
		} else if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.2
				&& (entity.m_146889_() * 100) > 0) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 140, 1));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 140, 0));
		} else if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.3
				&& (((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.DIZZINESS.get())) || (entity instanceof LivingEntity _livEnt27 && _livEnt27.m_21023_(CreracesModMobEffects.BLEEDING.get()))))) {
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 140, 1, false, false));
		} else if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.4
				&& (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.STATIC.get()))) {
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 140, 1, false, false));
		}
	}
}
