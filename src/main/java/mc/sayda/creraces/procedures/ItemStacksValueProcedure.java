/*
 * Formats the entity's ItemStacks variable as "ItemStacks: " followed by its Math.round value, so
 * 2.6 shows as 3. A null entity yields an empty string.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ItemStacksValueProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		return "ItemStacks: " + (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).ItemStacks));
	}
}
