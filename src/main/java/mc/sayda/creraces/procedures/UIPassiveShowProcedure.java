/*
 * Returns 31 * PassiveCooldown / the MAX_PASSIVE_CD attribute value, which counts as 0 when a
 * non-living entity or the attribute is absent; a null entity gives 0. For example, cooldown 50
 * and maximum 200 give 7.75.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class UIPassiveShowProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		return 31 * (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown
				/ ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
						? _livEnt.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_()
						: 0);
	}
}
