/*
 * Maps UltimateCooldown2 onto 31 steps by multiplying it by 31 and dividing by a maximum cooldown
 * attribute, so a cooldown equal to that maximum gives 31. MAX_A4_CD is the divisor unless it
 * reads 0, and then MAX_A2_CD is used. A non-living entity, or one without the attribute, also
 * reads 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class UIA4ShowProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()) ? _livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22135_() : 0 : 0) == 0) {
			return (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown2 * 31
					/ (entity instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())
							? _livEnt2.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
							: 0);
		}
		// E.g. UltimateCooldown2 100 with MAX_A4_CD 200 gives 100 * 31 / 200 = 15.5.
		return (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown2 * 31
				/ (entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())
						? _livEnt5.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22135_()
						: 0);
	}
}
