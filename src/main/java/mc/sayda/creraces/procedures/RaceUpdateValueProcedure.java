/*
 * Builds the label "RaceUpdate: <value>" from the entity's RaceUpdate flag, using a default
 * PlayerVariables without a capability; a null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class RaceUpdateValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("RaceUpdate: "
				+ ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.RaceUpdate));
	}
}
