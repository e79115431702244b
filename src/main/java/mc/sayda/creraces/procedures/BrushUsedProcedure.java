/*
 * Handles a brush use: race 4 users drop harpy feathers, and any player has stuck arrows and
 * stingers cleared. The brush then takes one point of damage and goes on a cooldown.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class BrushUsedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 4) {
			// The upper bound is drawn from 3 to 7 inclusive each pass. Indexes 0 to 2 are always
			// below it and 7 never is, so 3 to 7 feathers spawn. Spawning happens only on a server
			// level.
			for (int index0 = 0; index0 < Mth.m_216271_(RandomSource.m_216327_(), 3, 7); index0++) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new ItemStack(CreracesModItems.HARPY_FEATHER.get()));
					entityToSpawn.m_32010_(2);
					_level.m_7967_(entityToSpawn);
				}
			}
		}
		// Both counts are set to zero for any player, whatever their race.
		if (entity instanceof Player _player)
			_player.m_21317_(0);
		if (entity instanceof Player _player)
			_player.m_21321_(0);
		// If the one point of damage breaks the brush, the stack shrinks by one and its damage
		// resets to 0.
		if ((itemstack).m_220157_(1, RandomSource.m_216327_(), null)) {
			(itemstack).m_41774_(1);
			(itemstack).m_41721_(0);
		}
		// The cooldown of 3600 ticks applies to the whole item type, not just this stack.
		if (entity instanceof Player _player)
			_player.m_36335_().m_41524_(itemstack.m_41720_(), 3600);
	}
}
