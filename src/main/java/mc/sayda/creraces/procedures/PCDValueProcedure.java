/*
 * Builds a "PCD: " label from the entity's PassiveCooldown rounded to a whole number. A null
 * entity yields an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class PCDValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("PCD: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown));
	}
}
