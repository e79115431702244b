/*
 * Gives a player the guide book once, tracked by the guideGiven flag in the player variables
 * capability. Later calls only send a chat refusal.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;

public class GiveGuideBookProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).guideGiven) {
			if (entity instanceof Player _player) {
				// A single fresh book is built; ItemHandlerHelper puts it in the inventory or
				// drops it at the player when there is no room.
				ItemStack _setstack = new ItemStack(CreracesModItems.GUIDE_BOOK.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			{
				// The flag is set even when the entity is not a player, but only if it has the
				// capability. Without the capability, reads keep seeing the default.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.guideGiven = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			// Passing false sends the refusal to chat rather than the action bar.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You can only recive one Handbook every lifetime!"), false);
		}
	}
}
