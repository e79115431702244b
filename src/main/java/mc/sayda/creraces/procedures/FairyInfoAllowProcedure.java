/*
 * Returns false for a null entity or a race code of exactly 5, and true for everything else,
 * including fairy sub-codes such as 5.3.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class FairyInfoAllowProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5) {
			return false;
		}
		return true;
	}
}
