/*
 * Ends a challenge by clearing the entity's dx, dy and dz values and its progression state to 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class ChallengeEndsProcedure {
public static void execute(Entity entity) {
		if (entity == null)
			return;

		{
			// Each field is written and synced in its own block, so the clear costs four syncs.
			// Nothing is written when the capability is absent.
			double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dx = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dy = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dz = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// Progression state goes back to 0 along with the three position values.
			double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.progressionState = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
