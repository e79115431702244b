/*
 * Reports whether the entity's raceStyle is exactly "red", the value MirrorSelect4Procedure
 * stores; a null entity or any other style gives false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class MirrorGUIShow4Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle.equals("red")) {
			return true;
		}
		return false;
	}
}
