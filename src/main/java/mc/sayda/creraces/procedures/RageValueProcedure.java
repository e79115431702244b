/*
 * Builds the label "Rage: <n>" with Rage rounded to the nearest whole number, so 4.5 becomes 5; a
 * null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class RageValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("Rage: "
				+ (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.Rage)));
	}
}
