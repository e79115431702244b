/*
 * Returns true when the entity's player variables show no sub-race chosen (HasChoosenSubRace
 * false), and false otherwise or for a null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSubSelectProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// Unlike the race gates, no config option is consulted here; only the sub-race flag
		// decides.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenSubRace) {
			return true;
		} else {
			return false;
		}
	}
}
