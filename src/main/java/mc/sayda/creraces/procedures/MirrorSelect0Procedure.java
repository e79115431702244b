/*
 * Switches the entity's raceStyle to "orange" and syncs it. Kitsune addons are removed before the
 * change and re-equipped after it, so removal sees the old style and equipping sees the new one.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;

public class MirrorSelect0Procedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		KitsuneRemoveAddonsProcedure.execute(entity);
		{
			String _setval = "orange";
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.raceStyle = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		KitsuneEquipAddonsProcedure.execute(entity);
	}
}
