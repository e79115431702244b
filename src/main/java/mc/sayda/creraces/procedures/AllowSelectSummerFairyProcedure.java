/*
 * Gate for the summer fairy choice: true only when SUMMERFAIRYALLOW is on and the entity has not
 * yet chosen a race; a null entity gives false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.FairyCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AllowSelectSummerFairyProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		boolean config = false;
		// Trace: option on and race already chosen gives false == true, so false; option off fails
		// the second test regardless of the flag.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace == (FairyCommonConfiguration.SUMMERFAIRYALLOW
						.get())
				&& (FairyCommonConfiguration.SUMMERFAIRYALLOW.get())) {
			return true;
		} else {
			return false;
		}
	}
}
