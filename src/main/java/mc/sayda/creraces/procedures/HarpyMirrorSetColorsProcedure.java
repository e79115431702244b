/*
 * Pushes the stored feather colour (raceStyle) and leg colour (raceStyle2) into the player's menu
 * state under the keys "feathers" and "legs", each prefixed with "#". Nothing is sent unless the
 * entity is a Player whose f_36096_ field holds a MenuAccessor.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class HarpyMirrorSetColorsProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu)) {
				// A stored "a1b2c3" is sent as "#a1b2c3"; the colour setters strip the "#" again
				// when they read these keys back.
				_menu.sendMenuStateUpdate(_plr, 0, "feathers", "#" + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle, true);
			}
		}
		{
			if ((entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu)) {
				_menu.sendMenuStateUpdate(_plr, 0, "legs", "#" + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceStyle2, true);
			}
		}
	}
}
