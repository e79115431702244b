/*
 * Tells whether an entity's ResourceBar player variable is exactly 1; a null entity gives false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class HasManaReturnProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// With no capability attached, a new PlayerVariables is read instead, so the test still
		// runs.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar == 1) {
			return true;
		}
		return false;
	}
}
