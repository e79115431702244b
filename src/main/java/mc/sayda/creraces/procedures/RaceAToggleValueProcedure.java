/*
 * Formats the entity's RaceAbilityToggle rounded to a whole number, for example "RaceAToggle: 0".
 * A null entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class RaceAToggleValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "RaceAToggle: "
				+ Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle);
	}
}
