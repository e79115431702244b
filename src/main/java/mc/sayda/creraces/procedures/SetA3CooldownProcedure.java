/*
 * Reduces a cooldown by AH and writes it to UltimateCooldown, the same field
 * SetA1CooldownProcedure writes, then syncs the player variables.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SetA3CooldownProcedure {
	public static void execute(Entity entity, double cd) {
		if (entity == null)
			return;
		// AH is a percentage taken off the cooldown
		double final_cooldown = cd * (1 - ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AH / 100));
		// The sync runs inside ifPresent after the assignment, so it always carries the new value.
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.UltimateCooldown = final_cooldown;
			capability.syncPlayerVariables(entity);
		});
	}
}
