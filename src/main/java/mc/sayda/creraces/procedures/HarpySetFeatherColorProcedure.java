/*
 * Reads the "feathers" colour from the player's menu state and strips every "#". If only hex
 * digits remain, it stores the result in raceStyle and syncs it. It then calls
 * HarpyEquipAddonsProcedure, which runs after the new colour has been written.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class HarpySetFeatherColorProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String picked_color = "";
		// Without a MenuAccessor in f_36096_ the value is "", which passes the hex check below and
		// is stored as an empty colour.
		picked_color = (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu) ? ((String) _menu.getMenuState(0, "feathers", "")) : "";
		picked_color = picked_color.replace("#", "");
		// The pattern accepts any length, so "#FF00aa" is stored as "FF00aa", while "red" returns
		// before anything changes.
		if (!picked_color.matches("[0-9A-Fa-f]*"))
			return;
		{
			String _setval = picked_color;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.raceStyle = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		HarpyEquipAddonsProcedure.execute(entity);
	}
}
