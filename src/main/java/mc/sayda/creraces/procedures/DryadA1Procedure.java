package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Dryad A1 (race 9.3): toggles the camouflage. The first press puts on CAMOFLAUGE, whose tick
 * (CamouflageActiveProcedure) spends 2 mana a tick and takes it off when mana runs out; a press
 * while it is on cancels it through CamouflageCancelProcedure. The A1 cooldown (NymphCommon-
 * Configuration.DRYADA1) starts when it ends, in CamouflageCancel or CamouflageEffectEnd.
 */
public class DryadA1Procedure {
	/**
	 * Neither branch sets a cooldown here.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Any toggle value other than 1 counts as off and starts the camouflage. The toggle is set
		// on both sides, but the effect is added only on the server, with its particles hidden.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 1) {
			CamouflageCancelProcedure.execute(entity);
		} else {
			{
				// RaceAbilityToggle 1 marks the camouflage as on, the state CamouflageCancel checks.
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityToggle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The effect lasts until mana runs out or it is cancelled, like the other long effects.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CAMOFLAUGE.get(), 1000000, 0, false, false));
		}
	}
}
