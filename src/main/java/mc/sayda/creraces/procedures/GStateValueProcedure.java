/*
 * Returns "gState: " followed by gState rounded to a whole number, so 1.0 shows as "gState: 1". A
 * null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class GStateValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "gState: "
				+ Math.round(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).gState));
	}
}
