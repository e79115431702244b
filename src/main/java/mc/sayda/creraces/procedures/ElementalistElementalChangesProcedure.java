package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

/**
 * After an element swap, flags a race refresh so the elementalist's changes are applied again for
 * the element now active.
 */
public class ElementalistElementalChangesProcedure {
	/**
	 * A null entity does nothing. Without the capability, the flag is not set and nothing syncs.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			boolean _setval = true;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceUpdate = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
