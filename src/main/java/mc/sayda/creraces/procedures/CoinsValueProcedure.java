/*
 * Builds a "Coins: " label from the player's Coins rounded to a whole number, so 40.4 shows as
 * "Coins: 40". A null entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class CoinsValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("Coins: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Coins));
	}
}
