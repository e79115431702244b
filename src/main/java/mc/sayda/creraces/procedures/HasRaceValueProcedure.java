/*
 * Builds the text HasRace: followed by the entity's HasChoosenRace variable, or an empty string
 * for a null entity.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class HasRaceValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "" + "HasRace: " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace;
	}
}
