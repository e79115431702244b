/*
 * Returns true only when HUMANALLOW is on and the entity's player variables show no race chosen
 * yet; a null entity gives false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelectProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// The ! binds to HasChoosenRace, so with allow true and no race chosen this is true ==
		// true && true; allow false always yields false.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace == (CreracesCommonConfiguration.HUMANALLOW.get())
				&& (CreracesCommonConfiguration.HUMANALLOW.get())) {
			return true;
		} else {
			return false;
		}
	}
}
