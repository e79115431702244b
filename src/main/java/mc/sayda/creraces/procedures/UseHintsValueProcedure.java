/*
 * Builds the text "UseHints: " followed by the caller's UseHints value, or returns an empty string
 * when the entity is null.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class UseHintsValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "UseHints: " + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).UseHints;
	}
}
