/*
 * Tracks a Demon Eye stack's damage value: the first call resets it to 100 and marks the stack,
 * and at zero or below the holder's off hand gets a new single Demon Eye.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class DemonEyeItemCheckProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The marker value 5 stops the reset from repeating on later calls.
		if (itemstack.m_41784_().m_128459_("adValue") != 5) {
			(itemstack).m_41721_(100);
			itemstack.m_41784_().m_128347_("adValue", (5));
		}
		if ((itemstack).m_41773_() <= 0) {
			if (entity instanceof LivingEntity _entity) {
				ItemStack _setstack = new ItemStack(CreracesModItems.DEMON_EYE_ITEM.get()).m_41777_();
				_setstack.m_41764_(1);
				_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
				if (_entity instanceof Player _player)
					_player.m_150109_().m_6596_();
			}
		}
	}
}
