/*
 * Reads the px, py and pz fields of the entity's player-variables capability, with an all-zero
 * triple counted as unset. An unset triple puts "This hole seems to be missing!" on the open
 * menu's label, and a task queued for 60 ticks later blanks it. A set triple goes to m_6021_, and
 * to f_8906_.m_9774_ for a ServerPlayer, followed by m_6915_ on a Player.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RatDenCenterSecondaryProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double i = 0;
		// The test uses exact equality on all three, so px=12, py=0, pz=0 counts as set, and only
		// 0,0,0 is refused. A missing capability yields a new PlayerVariables whose fields are
		// tested.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px) == 0
				&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py) == 0
				&& ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz) == 0) {
			// Nothing is displayed unless the player's current f_36096_ implements MenuAccessor.
			if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu)
				_menu.sendMenuStateUpdate(_player, 0, "label", "This hole seems to be missing!", true);
			// clear the label again after 60 ticks
			CreracesMod.queueServerWork(60, () -> {
				// The instanceof check repeats at run time because the player's menu may have
				// changed during the delay.
				if (entity instanceof Player _player && _player.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu)
					_menu.sendMenuStateUpdate(_player, 0, "label", "", true);
			});
		} else {
			{
				Entity _ent = entity;
				// px, py and pz go to m_6021_ unchanged. Only a ServerPlayer also gets them
				// through f_8906_.m_9774_, with its own current m_146908_ and m_146909_ values.
				_ent.m_6021_(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px),
						((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py),
						((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz));
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_(((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).px),
							((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).py),
							((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).pz), _ent.m_146908_(), _ent.m_146909_());
			}
			// m_6915_ is reached only after the stored coordinates were applied.
			if (entity instanceof Player _player)
				_player.m_6915_();
		}
	}
}
