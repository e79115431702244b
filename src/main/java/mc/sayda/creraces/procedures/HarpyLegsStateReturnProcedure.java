/*
 * Returns a label for the stored leg style: "Legs: Alternative" when raceStyle3 is "legs_alt",
 * "Legs: Standard" for any other value, and an empty string for a null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class HarpyLegsStateReturnProcedure {

	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle3.equals("legs_alt"))
			return ("Legs: Alternative");
		return ("Legs: Standard");
	}
}
