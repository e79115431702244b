/*
 * Returns true when ResourceBar is 2 and IsRace lies in [3, 4) but is neither 3.2 nor 3.4; a null
 * entity returns false. For example, 3 or 3.1 gives true, 3.2 gives false, and 4 gives false
 * because its floor is 4.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class HasDragonbornRageReturnProcedure {

	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// The floor check admits every value from 3 up to but not including 4. The two exclusions
		// then remove the values that HasDragonbornIceRageReturnProcedure accepts, so the two
		// checks never both return true.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ResourceBar == 2
				&& Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 3
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 3.2D
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 3.4D)
			return true;
		return false;
	}
}
