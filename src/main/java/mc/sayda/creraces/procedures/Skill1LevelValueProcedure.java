/*
 * Builds a progress label from the player's TempValue1, rounded with Math.round, over a maximum
 * chosen by RaceString. "core1" gives 2, "core2" gives 4, "core3" gives 6, "core4" gives 8, and
 * anything else gives "?". A null entity yields an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class Skill1LevelValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString.equals("core1")) {
			// Example: TempValue1 of 1.6 with core1 gives "2/2". The value is not capped, so 5
			// would show "5/2".
			return "" + (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue1)) + "/2";
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString.equals("core2")) {
			return "" + (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue1)) + "/4";
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString.equals("core3")) {
			return "" + (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue1)) + "/6";
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString.equals("core4")) {
			return "" + (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue1)) + "/8";
		} else {
			// Any other RaceString lands here, including "Core1", because equals is
			// case-sensitive.
			return "" + (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).TempValue1)) + "/?";
		}
	}
}
