/*
 * Returns true when the stored ResourceBar equals 3 and false otherwise, including for a null
 * entity; an entity without the capability is judged on a default PlayerVariables.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class HasEnergyReturnProcedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar == 3)
			return true;
		return false;
	}
}
