/*
 * Allows the selection for a non-null entity with no chosen race when at least one of OREADALLOW,
 * NAIADALLOW, DRYADALLOW or AURAIALLOW is enabled.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.NymphCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelect9Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// config turns true only when all four nymph flags are off; with just DRYADALLOW on,
		// config stays false and the method returns true.
		if ((((NymphCommonConfiguration.OREADALLOW.get() == false && NymphCommonConfiguration.NAIADALLOW.get() == false) && NymphCommonConfiguration.DRYADALLOW.get() == false) && NymphCommonConfiguration.AURAIALLOW.get() == false)) {
			config = true;
		} else {
			config = false;
		}
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			if (config == false) {
				return true;
			}
		}
		return false;
	}
}
