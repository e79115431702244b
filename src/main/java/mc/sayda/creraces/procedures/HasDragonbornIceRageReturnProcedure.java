/*
 * Returns true only when ResourceBar is 2 and IsRace is exactly 3.2 or 3.4; a null entity returns
 * false. An entity without the capability is judged on default values. The exact double
 * comparisons mean a value such as 3.20001 does not match.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class HasDragonbornIceRageReturnProcedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar == 2
				&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.2
						|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.4))
			return true;
		return false;
	}
}
