/*
 * Cancels an active camouflage for races 9.2 and 9.3 early, with a cooldown penalty.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CamouflageCancelProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.2)
				|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.3))
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceAbilityToggle == 1)) {
			// The cooldown is the MAX_A1_CD attribute value plus 100, or just 100 when the entity
			// has no such attribute. For example, a maximum of 200 gives 300. It only runs when
			// the ability toggle is exactly 1.
			SetA1CooldownProcedure.execute(entity,
					((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
							? ((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
							: 0) + 100);
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.CAMOFLAUGE.get());
		}
	}
}
