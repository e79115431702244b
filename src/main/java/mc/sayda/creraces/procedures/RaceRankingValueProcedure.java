/*
 * Builds the label "RaceRanking: <n>" with RaceRanking rounded to a whole number, so 2.6 shows as
 * 3; a null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class RaceRankingValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("RaceRanking: "
				+ (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.RaceRanking)));
	}
}
