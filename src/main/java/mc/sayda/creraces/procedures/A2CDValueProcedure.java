/*
 * Builds the label "A2A4CD: " followed by UltimateCooldown2 passed through Math.round, read from
 * the capability or a fresh default; a null entity gives "".
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class A2CDValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "A2A4CD: " + Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown2);
	}
}
