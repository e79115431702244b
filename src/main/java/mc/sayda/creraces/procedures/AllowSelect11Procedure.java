/*
 * Returns true only when HasChoosenRace is false and the GIANTALLOW value in
 * GiantCommonConfiguration is true.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.GiantCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelect11Procedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean _this = false;
		// A missing capability counts as not yet chosen, because the default PlayerVariables is
		// read, so the config value alone then decides.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace
				&& GiantCommonConfiguration.GIANTALLOW.get()) {
			return true;
		} else {
			return false;
		}
	}
}
