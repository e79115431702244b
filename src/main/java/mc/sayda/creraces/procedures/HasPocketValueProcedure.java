/*
 * Builds the text HasPocket: followed by the entity's HasPocket variable, or an empty string for a
 * null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class HasPocketValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "" + "HasPocket: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasPocket;
	}
}
