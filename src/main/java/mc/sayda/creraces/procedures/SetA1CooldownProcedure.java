/*
 * Lowers a cooldown by the player's AH percentage and stores the result in UltimateCooldown, then
 * calls syncPlayerVariables on the entity. A null entity returns at once.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SetA1CooldownProcedure {
	public static void execute(Entity entity, double cd) {
		if (entity == null)
			return;
		// AH is a percentage taken off the cooldown
		double final_cooldown = cd * (1 - ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AH / 100));
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.UltimateCooldown = final_cooldown;
			capability.syncPlayerVariables(entity);
		});
	}
}
