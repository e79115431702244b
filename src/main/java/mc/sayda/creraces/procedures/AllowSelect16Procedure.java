/*
 * Decides whether the entity may still make this selection: it must be non-null, have no chosen
 * race yet, and ORCALLOW must be enabled.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.OrcCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelect16Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// If the capability is absent, a fresh PlayerVariables is read instead.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			if (OrcCommonConfiguration.ORCALLOW.get()) {
				return true;
			}
		}
		return false;
	}
}
