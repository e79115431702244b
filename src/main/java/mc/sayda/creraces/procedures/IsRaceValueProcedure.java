/*
 * Builds a label of "IsRace: " plus the entity's raw IsRace value, or an empty string for a null
 * entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class IsRaceValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "IsRace: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace;
	}
}
