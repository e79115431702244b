/*
 * Builds a display string of the form "value/cap" for the third skill. The value is the player
 * variable TempValue3, rounded to a whole number. The cap depends on RaceString: 2, 4, 6 and 8 for
 * "core1" to "core4", and "?" for any other race.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class Skill3LevelValueProcedure {
	public static String execute(Entity entity) {
		// A null entity yields an empty string instead of a value.
		if (entity == null)
			return "";
		// Every comparison repeats the capability lookup. If the capability is absent, a fresh
		// default PlayerVariables supplies RaceString and TempValue3. equals is exact and
		// case-sensitive, so "Core1" falls through to "/?".
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceString
				.equals("core1")) {
			// Math.round on the double gives a whole number, so the text never shows a fraction.
			// For example, a TempValue3 of 1.5 under "core1" gives "2/2".
			return ("" + Math.round(
					(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).TempValue3)))
					+ "/2";
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceString
				.equals("core2")) {
			return ("" + Math.round(
					(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).TempValue3)))
					+ "/4";
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceString
				.equals("core3")) {
			return ("" + Math.round(
					(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).TempValue3)))
					+ "/6";
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).RaceString
				.equals("core4")) {
			return ("" + Math.round(
					(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).TempValue3)))
					+ "/8";
		}
		// This is reached only when RaceString matches none of the four core names; the same
		// rounded value is shown over "?".
		return ("" + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)
				.TempValue3))) + "/?";
	}
}
