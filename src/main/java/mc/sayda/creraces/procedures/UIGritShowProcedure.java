/*
 * Computes 31 times the share of the MAX_RACE_GRIT attribute not covered by the Grit player
 * variable; a null entity gives 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class UIGritShowProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		// A non-living entity, or one whose m_21204_().m_22171_ lacks the attribute, uses 0 as the
		// maximum. For example, maximum 40 and Grit 30 give 31 * 10 / 40 = 7.75.
		return 31 * (((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_GRIT.get()))
				? _livEnt.m_21051_(CreracesModAttributes.MAX_RACE_GRIT.get()).m_22135_()
				: 0)
				- (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Grit)
				/ ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_GRIT.get()))
						? _livEnt.m_21051_(CreracesModAttributes.MAX_RACE_GRIT.get()).m_22135_()
						: 0);
	}
}
