/*
 * Builds the progress text for the second skill: the rounded TempValue2 from the player-variables
 * capability, a slash, then a cap picked by RaceString. The cap is 2, 4, 6 or 8 for "core1" to
 * "core4", and "?" for any other race string. A null entity gives an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class Skill2LevelValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// RaceString is matched with exact, case-sensitive equals, and it is read again from the
		// capability for each test.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceString
				.equals("core1")) {
			// Math.round turns the double into a whole number before the text is joined, so a
			// TempValue2 of 1.6 shows as "2/2".
			return (Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue2))
					+ "/2";
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceString
				.equals("core2")) {
			return (Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue2))
					+ "/4";
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceString
				.equals("core3")) {
			return (Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue2))
					+ "/6";
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceString
				.equals("core4")) {
			return (Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue2))
					+ "/8";
		} else {
			return (Math
					.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue2))
					+ "/?";
		}
	}
}
