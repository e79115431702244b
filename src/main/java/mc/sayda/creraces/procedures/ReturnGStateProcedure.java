/*
 * Returns the label text for the entity's gState, using § formatting codes; a null entity gives
 * "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ReturnGStateProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		// Only gState 1 gives " §dFeminine", with its leading space; any other value falls through
		// to "§9Masculine".
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).gState == 1) {
			return " \u00a7dFeminine";
		}
		return "\u00a79Masculine";
	}
}
