/*
 * Applies the AH percentage reduction to a cooldown, stores it as PassiveCooldown and syncs the
 * player variables. A null entity does nothing.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SetPassiveCooldownProcedure {
	public static void execute(Entity entity, double cd) {
		if (entity == null)
			return;
		// AH is a percentage taken off the cooldown
		double final_cooldown = cd * (1 - ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AH / 100));
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.PassiveCooldown = final_cooldown;
			capability.syncPlayerVariables(entity);
		});
	}
}
