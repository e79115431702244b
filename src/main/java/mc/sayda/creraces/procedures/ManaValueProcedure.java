/*
 * Formats Mana as "Mana: N", rounding half up, e.g. 12.5 gives "Mana: 13"; a null entity yields an
 * empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ManaValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "Mana: " + "" + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana);
	}
}
