/*
 * Dries an entity that has the SOGGY effect: it removes SOGGY and shows a message. For race values
 * whose floor is 5, or exactly 14.1, it also sets f_35936_ on the player's m_150110_() and calls
 * m_6885_. Afterward the towel stack may lose an item depending on m_220157_.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class TowelUsedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Without SOGGY nothing happens at all, including no wear on the towel.
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.SOGGY.get())) {
			// Math.floor admits any IsRace from 5.0 up to but not including 6 (e.g. 5.3), while
			// 14.1 must match exactly, so 14.2 takes the plain branch.
			if (Math.floor(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace) == 5
					|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 14.1)) {
				// Messages go out only where the player's level has m_5776_ false.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You dried your wings on the towel"), true);
				if (entity instanceof Player _player)
					_player.m_150110_().f_35936_ = true;
				if (entity instanceof Player _player)
					_player.m_6885_();
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You dried yourself on the towel"), true);
			}
			// SOGGY is cleared on both branches, so the race check only changes the message and
			// the player flag.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.SOGGY.get());
			ItemStack _ist = itemstack;
			// When m_220157_ returns true for 20, the stack gets m_41774_(1) and its value is set
			// back with m_41721_(0).
			if (_ist.m_220157_(20, RandomSource.m_216327_(), null)) {
				_ist.m_41774_(1);
				_ist.m_41721_(0);
			}
		}
	}
}
