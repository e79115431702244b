/*
 * Builds the label "RaceString: <RaceString> / <raceTeam>" from two fields of the entity's
 * variables, for example "RaceString: abc / red"; a null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class RaceStringValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("RaceString: "
				+ ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.RaceString)
				+ " / " + ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.raceTeam));
	}
}
