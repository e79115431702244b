/*
 * Returns true only when the entity's HasChoosenRace flag is false and the LYCANALLOW value in
 * LycanthropeCommonConfiguration is true.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.LycanthropeCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelect10Procedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean _this = false;
		// A chosen race or a disabled config value each yields false; a null entity returns false
		// before either is read.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace
				&& LycanthropeCommonConfiguration.LYCANALLOW.get()) {
			return true;
		} else {
			return false;
		}
	}
}
