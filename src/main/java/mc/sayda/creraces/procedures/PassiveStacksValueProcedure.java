/*
 * Builds a label for PassiveStacks. Race 1 gets "Souls: " with the raw value, and every other race
 * gets "PassiveStacks: " with the value rounded. A null entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class PassiveStacksValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 1) {
			// This value is not rounded, so it prints in the field's own text form and may show a
			// fractional part.
			return ("Souls: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks);
		}
		return ("PassiveStacks: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks));
	}
}
