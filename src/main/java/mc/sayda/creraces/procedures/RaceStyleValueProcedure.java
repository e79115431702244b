/*
 * Builds the label "raceStyle: <value>" from the entity's raceStyle, using a default
 * PlayerVariables without a capability; a null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class RaceStyleValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("raceStyle: "
				+ ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.raceStyle));
	}
}
