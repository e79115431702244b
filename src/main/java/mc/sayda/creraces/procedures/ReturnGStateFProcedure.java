/*
 * Returns true only when the entity's gState is 1 and GSYSTEM is enabled; a null entity gives
 * false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ReturnGStateFProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// A missing capability reads a fresh PlayerVariables, so the result then follows that
		// object's default gState.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).gState == 1 && CreracesCommonConfiguration.GSYSTEM.get() == true) {
			return true;
		}
		return false;
	}
}
