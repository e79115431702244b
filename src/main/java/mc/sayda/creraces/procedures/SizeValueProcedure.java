/*
 * Builds the label "Size: " followed by the player's Size value, or an empty string for a null
 * entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SizeValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "Size: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Size;
	}
}
