/*
 * Flips gState: exactly 0 becomes 1, and any other value, including 2 or 0.5, becomes 0. Each
 * write is synced right away.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class GStateToggleProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).gState == 0) {
			{
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.gState = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		} else {
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.gState = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		}
		{
			// Set after the flip in both branches, so every toggle also marks RaceUpdate as true.
			boolean _setval = true;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.ifPresent(capability -> {
						capability.RaceUpdate = _setval;
						capability.syncPlayerVariables(entity);
					});
		}
	}
}
