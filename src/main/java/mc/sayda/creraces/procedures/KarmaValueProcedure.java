/*
 * Formats Karma as "Karma: " plus its Math.round value, so -1.5 shows as -1. A null entity gives
 * an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class KarmaValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "Karma: " + (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).Karma));
	}
}
