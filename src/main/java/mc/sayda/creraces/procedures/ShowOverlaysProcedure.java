/*
 * Returns true only when both the player's ShowRaceOverlay flag and the common config value
 * RACEOVERLAYS are true. If either is false, or the entity is null, the result is false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ShowOverlaysProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ShowRaceOverlay == true && (CreracesCommonConfiguration.RACEOVERLAYS.get() == true)) {
			return true;
		}
		return false;
	}
}
