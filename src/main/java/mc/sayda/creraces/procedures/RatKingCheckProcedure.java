/*
 * Tells a race-13 entity whether it holds the Rat King title stored in the map variables, and lets
 * it claim the title when none is recorded. Both "" and "None" count as no king. With m_6144_
 * true, the entity's m_20149_() becomes RatKing and is synced. RatSceptreSetCenterProcedure falls
 * back to this method for every case it does not handle itself.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RatKingCheckProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace == 13) {
			// Once a king is recorded, no path in this method replaces it; only an empty or "None"
			// value allows a claim.
			if (!(CreracesModVariables.MapVariables.get(world).RatKing.equals("")
					|| CreracesModVariables.MapVariables.get(world).RatKing.equals("None"))) {
				// The else-if below tests the exact negation, so one of the two branches always
				// runs here.
				if ((entity.m_20149_()).equals((CreracesModVariables.MapVariables.get(world).RatKing))) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You are the Rat King!"), true);
				} else if (!(entity.m_20149_()).equals((CreracesModVariables.MapVariables.get(world).RatKing))) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You're not the Rat King, take them down to claim their crown!"), true);
				}
			} else if (!entity.m_6144_()) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Do you want to become the Rat King? (Sneak + right-click to claim the crown)"), true);
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You are now the Rat King!"), true);
				{
					// Written and synced without an m_5776_ check, unlike the message above.
					String _setval = (entity.m_20149_());
					mc.sayda.creraces.network.CreracesModVariables.MapVariables mapdata = mc.sayda.creraces.network.CreracesModVariables.MapVariables.get(world);
					mapdata.RatKing = _setval;
					mapdata.syncData(world);
				}
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You can't seem figure out how to use it..."), true);
		}
	}

}
