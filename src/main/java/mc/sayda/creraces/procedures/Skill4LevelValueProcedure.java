/*
 * Builds a "level/cap" display string from the player's TempValue4, with the cap picked by
 * RaceString. The values core1 to core4 give 2, 4, 6 and 8, the same numbers the Skill3 rank-up
 * branches use, and any other string gives "?".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class Skill4LevelValueProcedure {
	/**
	 * A null entity yields the empty string. TempValue4 goes through Math.round, so a value of 3.5
	 * with RaceString core2 gives "4/4". A missing capability reads a freshly built
	 * PlayerVariables.
	 */
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString
				.equals("core1")) {
			return "" + Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue4)
					+ "/2";
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString
				.equals("core2")) {
			return "" + Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue4)
					+ "/4";
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString
				.equals("core3")) {
			return "" + Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue4)
					+ "/6";
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString
				.equals("core4")) {
			return "" + Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue4)
					+ "/8";
		} else {
			// Catches every RaceString outside core1 to core4, so the cap shows as "?".
			return "" + Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue4)
					+ "/?";
		}
	}
}
