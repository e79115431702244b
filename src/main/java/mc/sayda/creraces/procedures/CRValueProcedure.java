/*
 * Formats the entity's CR player variable as a "CR: n" label, rounded to the nearest whole number;
 * a null entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class CRValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "CR: " + "" + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).CR);
	}
}
