/*
 * Formats the player's Grit variable as "Grit: N", rounded to a whole number (3.6 gives 4); a null
 * entity yields an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class GritValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "Grit: " + (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Grit * 1) / 1);
	}
}
