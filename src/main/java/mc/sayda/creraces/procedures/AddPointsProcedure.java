/*
 * Adds 10 to the entity's SkillPoints and syncs the new value.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class AddPointsProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			// The sum is built from a default PlayerVariables when the capability is absent, but
			// ifPresent below then stores nothing.
			final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).SkillPoints + 10;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SkillPoints = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
