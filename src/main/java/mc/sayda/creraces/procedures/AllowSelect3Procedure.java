/*
 * Allows the selection for a non-null entity with no chosen race when at least one of the four
 * Dragonborn flags FIREALLOW, WATERALLOW, EARTHALLOW and AIRALLOW is enabled.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.DragonbornCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelect3Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// config turns true only when all four flags are off; with just EARTHALLOW on, config
		// stays false and the method returns true.
		if ((DragonbornCommonConfiguration.FIREALLOW.get() == false && DragonbornCommonConfiguration.WATERALLOW.get() == false) && (DragonbornCommonConfiguration.EARTHALLOW.get() == false && DragonbornCommonConfiguration.AIRALLOW.get() == false)) {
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
