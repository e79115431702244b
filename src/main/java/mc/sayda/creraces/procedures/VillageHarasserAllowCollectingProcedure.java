/*
 * Returns false for a null entity or for an IsRace of exactly 13.0, and true otherwise. Without
 * the capability, the default PlayerVariables decides the result.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class VillageHarasserAllowCollectingProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 13.0)
			return false;
		return true;
	}
}
