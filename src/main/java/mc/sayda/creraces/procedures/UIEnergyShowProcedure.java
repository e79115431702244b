/*
 * Computes 31 times the share of the MAX_RACE_ENERGY attribute not covered by the Energy player
 * variable; a null entity gives 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class UIEnergyShowProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		// The maximum is read twice. It comes from m_21051_(...).m_22135_() when
		// m_21204_().m_22171_ reports the attribute, else 0. For example, maximum 100 and Energy
		// 25 give 31 * 75 / 100 = 23.25, and full Energy gives 0.
		return 31 * (((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_ENERGY.get()))
				? _livEnt.m_21051_(CreracesModAttributes.MAX_RACE_ENERGY.get()).m_22135_()
				: 0)
				- (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Energy)
				/ ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_ENERGY.get()))
						? _livEnt.m_21051_(CreracesModAttributes.MAX_RACE_ENERGY.get()).m_22135_()
						: 0);
	}
}
