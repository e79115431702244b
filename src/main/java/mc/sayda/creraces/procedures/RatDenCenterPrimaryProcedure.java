/*
 * Reads the dx, dy and dz fields of the entity's player-variables capability and treats an
 * all-zero triple as unset. When unset, it writes "This hole seems to be missing!" to the open
 * menu's label and queues a task that blanks the label 60 ticks later. Otherwise it passes the
 * triple to m_6021_, also to f_8906_.m_9774_ for a ServerPlayer, and then calls m_6915_ on a
 * Player.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RatDenCenterPrimaryProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double i = 0;
		// Each coordinate must equal exactly zero, so a stored position at 0,0,0 is refused, while
		// dx=0, dy=64, dz=0 passes. Without the capability, orElseGet supplies a new
		// PlayerVariables and its fields are tested instead.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dx) == 0
				&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy) == 0
				&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz) == 0) {
			// The label in state slot 0 is set only when the player's current f_36096_ implements
			// MenuAccessor; with any other menu nothing is shown.
			if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu)
				_menu.sendMenuStateUpdate(_player, 0, "label", "This hole seems to be missing!", true);
			// clear the label again after 60 ticks
			CreracesMod.queueServerWork(60, () -> {
				// f_36096_ is read again when the task runs, so a menu swapped during the 60 ticks
				// is not sent the blank.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu)
					_menu.sendMenuStateUpdate(_player, 0, "label", "", true);
			});
		} else {
			{
				Entity _ent = entity;
				// The same three stored values feed m_6021_ for every entity, and for a
				// ServerPlayer also f_8906_.m_9774_, together with the entity's current m_146908_
				// and m_146909_ values.
				_ent.m_6021_(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dx),
						((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy),
						((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz));
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dx),
							((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dy),
							((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).dz), _ent.m_146908_(), _ent.m_146909_());
			}
			// m_6915_ runs only on this branch, after the coordinates are applied; the unset path
			// skips it.
			if (entity instanceof Player _player)
				_player.m_6915_();
		}
	}
}
