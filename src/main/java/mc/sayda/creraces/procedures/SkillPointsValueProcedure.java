/*
 * Builds the label "SP: " followed by SkillPoints rounded to a whole number (12.5 gives "SP: 13"),
 * or an empty string for a null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SkillPointsValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "" + "SP: " + Math.round(
				(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints);
	}
}
