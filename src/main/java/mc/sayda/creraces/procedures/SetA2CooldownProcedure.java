/*
 * Applies the same AH reduction as the other cooldown setters, but writes the result to
 * UltimateCooldown2 and then calls syncPlayerVariables.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class SetA2CooldownProcedure {
	public static void execute(Entity entity, double cd) {
		if (entity == null)
			return;
		// AH is a percentage taken off the cooldown
		double final_cooldown = cd * (1 - ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AH / 100));
		// If the capability is missing, AH is read from a fresh default and the result is thrown
		// away, because ifPresent skips the write.
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.UltimateCooldown2 = final_cooldown;
			capability.syncPlayerVariables(entity);
		});
	}
}
