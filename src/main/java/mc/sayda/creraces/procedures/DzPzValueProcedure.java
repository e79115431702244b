/*
 * Builds a display line from the player's dz and pz variables, for example dz 4 and pz 1 give
 * "Dz/Pz: 4 / 1".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class DzPzValueProcedure {
	public static String execute(Entity entity) {
		// A null entity yields an empty string instead of the line.
		if (entity == null)
			return "";
		return "Dz/Pz: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz + " / "
				+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz;
	}
}
