/*
 * Reads the "legs" colour from the player's menu state and strips every "#". If only hex digits
 * remain, it stores the result in raceStyle2 and syncs it. It then re-runs
 * HarpyEquipLegsProcedure, so the tint command picks up the new colour.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class HarpySetLegColorProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		String picked_color = "";
		picked_color = (entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu) ? ((String) _menu.getMenuState(0, "legs", "")) : "";
		picked_color = picked_color.replace("#", "");
		// "#12ab" passes as "12ab", since the length is not checked, and an empty string also
		// passes; "zz" returns without writing or re-equipping.
		if (!picked_color.matches("[0-9A-Fa-f]*"))
			return;
		{
			String _setval = picked_color;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.raceStyle2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		HarpyEquipLegsProcedure.execute(entity);
	}
}
