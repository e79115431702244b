/*
 * Builds a label of the entity's ButtonPos value, prefixed by "ButtonPos: ", or returns an empty
 * string for a null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ButtonPosValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return ("ButtonPos: " + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).ButtonPos);
	}
}
