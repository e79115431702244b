/*
 * Raises the entity's progressionState by 1 and syncs it.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AddProgressionProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// Without the capability the new value is computed from a default PlayerVariables and
			// then dropped, because ifPresent does nothing.
			final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).progressionState + 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.progressionState = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
