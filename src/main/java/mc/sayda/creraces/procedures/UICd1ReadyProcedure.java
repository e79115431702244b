/*
 * Returns true when UltimateCooldown is 0 and IsRace is not 0, except that IsRace 13 also needs
 * Energy of at least 100.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class UICd1ReadyProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown == 0
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			// E.g. IsRace 13 with the cooldown at 0: Energy 99 gives false, and 100 gives true.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Energy >= 100) {
				return true;
			}
			return false;
		} else {
			// IsRace 13 reaches this branch only with a non-zero cooldown, so it fails here;
			// IsRace 0 never passes.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown == 0
					&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 0) {
				return true;
			}
			return false;
		}
	}
}
