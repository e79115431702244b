/*
 * Gate for the winter fairy choice, reading WINTERFAIRYALLOW: true only when the option is on and
 * HasChoosenRace is still false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.FairyCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelectWinterFairyProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// The negation applies to the flag before the equality, so a player who has already chosen
		// a race is refused even when the option is on.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace == (FairyCommonConfiguration.WINTERFAIRYALLOW
						.get())
				&& (FairyCommonConfiguration.WINTERFAIRYALLOW.get())) {
			return true;
		} else {
			return false;
		}
	}
}
