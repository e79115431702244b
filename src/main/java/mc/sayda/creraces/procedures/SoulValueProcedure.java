/*
 * Builds a label such as "Soul: 3/9" from the Soul variable rounded to a whole number. A null
 * entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SoulValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "Soul: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).Soul) + "/9";
	}
}
