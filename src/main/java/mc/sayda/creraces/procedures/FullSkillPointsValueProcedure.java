/*
 * Returns "SkillPoints: " followed by SkillPoints rounded to the nearest whole number, so 12.5
 * gives 13. A null entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class FullSkillPointsValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "SkillPoints: "
				+ Math.round(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints));
	}
}
