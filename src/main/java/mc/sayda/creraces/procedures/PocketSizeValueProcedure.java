/*
 * Formats the entity's PocketSize as a label, rounding to a whole number, e.g. 12.6 gives
 * "PocketSize: 13"; a null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class PocketSizeValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "PocketSize: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PocketSize);
	}
}
