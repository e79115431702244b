/*
 * Builds the label "ShowOverlays: <value>" from the entity's ShowRaceOverlay, using a default
 * PlayerVariables without a capability; a null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class RaceOverlaysValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("ShowOverlays: "
				+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.ShowRaceOverlay);
	}
}
