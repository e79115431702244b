/*
 * Builds the label "Resource: " followed by ResourceBar rounded to a whole number, so 12.5 gives
 * "Resource: 13". A null entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ResourceValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "Resource: " + (Math.round(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).ResourceBar));
	}
}
