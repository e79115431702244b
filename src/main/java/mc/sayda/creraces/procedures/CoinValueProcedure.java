/*
 * Builds a "C$: " label from the player's Coins rounded to a whole number, so 12.6 shows as "C$:
 * 13". A null entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class CoinValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("C$: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Coins));
	}
}
