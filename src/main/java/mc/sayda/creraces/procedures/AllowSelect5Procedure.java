/*
 * Allows the selection for a non-null entity with no chosen race when at least one of the six
 * fairy flags is enabled: light, dark, spring, summer, autumn or winter.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.FairyCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelect5Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// config turns true only when every one of the six flags is off; with only
		// WINTERFAIRYALLOW on, config stays false and the result is true.
		if ((((((FairyCommonConfiguration.LIGHTFAIRYALLOW.get() == false && FairyCommonConfiguration.DARKFAIRYALLOW.get() == false) && FairyCommonConfiguration.SPRINGFAIRYALLOW.get() == false) && FairyCommonConfiguration.SUMMERFAIRYALLOW.get() == false) && FairyCommonConfiguration.AUTUMNFAIRYALLOW.get() == false)
				&& FairyCommonConfiguration.WINTERFAIRYALLOW.get() == false)) {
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
