/*
 * Formats the entity's Faction player variable as a label.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class FactionValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Math.round drops the decimals, so 2.6 shows as "Faction: 3".
		return ("" + "Faction: " + Math
				.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Faction));
	}
}
