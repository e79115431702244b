/*
 * Returns true when ButtonPos is false, the inverse of ShowCloseProcedure, so for a non-null
 * entity exactly one of the two is true. A null entity gives false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ShowFarProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ButtonPos == false) {
			return true;
		}
		return false;
	}
}
