/*
 * Builds a display line from the player's dy and py variables, for example dy 2 and py 7 give
 * "Dy/Py: 2 / 7".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class DyPyValueProcedure {
	public static String execute(Entity entity) {
		// A null entity yields an empty string instead of the line.
		if (entity == null)
			return "";
		return "Dy/Py: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy + " / "
				+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py;
	}
}
