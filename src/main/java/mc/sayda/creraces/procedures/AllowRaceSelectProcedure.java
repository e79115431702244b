/*
 * Returns true only while the entity's HasChoosenRace flag is false, and false for a null entity
 * or once a race is chosen.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowRaceSelectProcedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			return true;
		} else {
			return false;
		}
	}
}
