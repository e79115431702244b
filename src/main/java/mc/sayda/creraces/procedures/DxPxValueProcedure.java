/*
 * Builds a display line from the player's dx and px variables, for example dx 3 and px 5 give
 * "Dx/Px: 3 / 5".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class DxPxValueProcedure {
	public static String execute(Entity entity) {
		// A null entity yields an empty string instead of the line.
		if (entity == null)
			return "";
		return "Dx/Px: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dx + " / "
				+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px;
	}
}
