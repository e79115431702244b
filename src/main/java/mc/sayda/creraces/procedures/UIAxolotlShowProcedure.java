/*
 * Returns true only when IsRace is exactly 6.6; a null entity gives false, and an entity without
 * the capability is read from default PlayerVariables.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class UIAxolotlShowProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 6.6) {
			return true;
		}
		return false;
	}
}
