/*
 * Returns true only when the entity's gState is 0 and GSYSTEM is enabled; a null entity gives
 * false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ReturnGStateMProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Any gState other than 0 or 1 makes both this check and the gState 1 check false.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).gState == 0 && CreracesCommonConfiguration.GSYSTEM.get() == true) {
			return true;
		}
		return false;
	}
}
