/*
 * Acts on the vehicle of an entity whose stored IsRace is 20, but only while it rides a
 * GoblinAirshipEntity and m_20159_ holds.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.entity.GoblinAirshipEntity;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PrimaryAbilityReleasedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 20) {
			// Rebuilds the vehicle's m_20184_ vector, keeping its x and z parts and setting y to
			// 0.
			if (entity.m_20202_() instanceof GoblinAirshipEntity && entity.m_20159_()) {
				(entity.m_20202_()).m_20256_(new Vec3((entity.m_20202_()).m_20184_().m_7096_(), 0, (entity.m_20202_()).m_20184_().m_7094_()));
			}
		}
	}
}
