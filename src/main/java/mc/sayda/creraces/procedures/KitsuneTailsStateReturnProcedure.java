/*
 * Returns the label for the entity's tail style: "Tails: Alternative" only when raceStyle2 equals
 * "tails_alt", otherwise "Tails: Standard", and an empty string for a null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class KitsuneTailsStateReturnProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).raceStyle2.equals("tails_alt")) {
			return "Tails: Alternative";
		}
		return "Tails: Standard";
	}
}
