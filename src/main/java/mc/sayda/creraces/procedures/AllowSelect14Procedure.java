/*
 * Decides whether the entity may still make this selection: it must be non-null, have no chosen
 * race yet, and PIXIEALLOW must be enabled.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.PixieCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelect14Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// If the capability is absent, a fresh PlayerVariables is read instead.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			if (PixieCommonConfiguration.PIXIEALLOW.get()) {
				return true;
			}
		}
		return false;
	}
}
