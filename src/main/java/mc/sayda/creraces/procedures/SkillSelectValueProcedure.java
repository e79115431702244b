/*
 * Builds the label "SkillSelect: " followed by SkillSelect rounded to a whole number, or an empty
 * string for a null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SkillSelectValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "" + "SkillSelect: " + Math.round(
				(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillSelect);
	}
}
