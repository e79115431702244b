/*
 * Reports whether the entity's raceStyle is exactly "blue", the value MirrorSelect5Procedure
 * stores; a null entity or any other style gives false.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class MirrorGUIShow5Procedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle.equals("blue")) {
			return true;
		}
		return false;
	}
}
