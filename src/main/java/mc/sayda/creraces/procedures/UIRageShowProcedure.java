/*
 * Turns an entity's missing rage into a display value: the MAX_RACE_RAGE attribute value minus the
 * stored Rage, times 31, divided by that maximum. For example, max 100 and Rage 25 give 75 * 31 /
 * 100 = 23.25; a null entity gives 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class UIRageShowProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		// The maximum is read only for a living entity that has the attribute, otherwise it is 0.
		return ((entity instanceof LivingEntity _livEnt14 && _livEnt14.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_RAGE.get())
				? _livEnt14.m_21051_(CreracesModAttributes.MAX_RACE_RAGE.get()).m_22135_()
				: 0) - (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Rage)
				* 31
				/ (entity instanceof LivingEntity _livEnt20 && _livEnt20.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_RAGE.get())
						? _livEnt20.m_21051_(CreracesModAttributes.MAX_RACE_RAGE.get()).m_22135_()
						: 0);
	}
}
