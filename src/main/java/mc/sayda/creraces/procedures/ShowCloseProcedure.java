/*
 * Returns true when the player's ButtonPos flag is set. It returns false when the flag is unset or
 * the entity is null, which is the opposite of ShowFarProcedure.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ShowCloseProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ButtonPos == true) {
			return true;
		}
		return false;
	}
}
