/*
 * Runs one step of an active camouflage. It applies 2-tick effects, which lapse almost at once
 * unless this runs again, and takes 2 mana. It ends the camouflage when mana runs low or, for race
 * 9.2, when a second condition fails.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CamouflageActiveProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;

		// Only race 9.2 gets this vanilla effect, at amplifier 254.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.2)) {
			if (entity instanceof LivingEntity) {
				if (!((LivingEntity) entity).m_9236_().m_5776_())
					((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 254, false, false));
			}
		}
		// True invisibility and the second vanilla effect apply to every living entity that
		// reaches here, whatever its race.
		if ((entity instanceof LivingEntity)) {
			if (!((LivingEntity) entity).m_9236_().m_5776_())
				((LivingEntity) entity).m_7292_(new MobEffectInstance(CreracesModMobEffects.TRUE_INVISIBILITY.get(), 2, 0, false, false));
		}
		if ((entity instanceof LivingEntity)) {
			if (!((LivingEntity) entity).m_9236_().m_5776_())
				((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2, 0, false, false));
		}
		{
			// Mana is read through a default object when the capability is absent, but it is only
			// written when the capability is present.
			double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).Mana - 2);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Mana = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The check uses the already reduced mana. Starting at 5, one step leaves 3 and camouflage
		// continues; the next leaves 1 and it ends. Ending removes the effect and sets the toggle
		// to 0.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).Mana <= 2)) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.CAMOFLAUGE.get());
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Race 9.2 also loses camouflage whenever the entity state check returns false, even with
		// mana left.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.2) && !entity.m_20072_()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.CAMOFLAUGE.get());
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
	}
}
