/*
 * Builds the label "Skill: " followed by SkillPoints rounded to a whole number, or an empty string
 * for a null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SkillValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "" + "Skill: " + Math.round(
				(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints);
	}
}
