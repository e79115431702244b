/*
 * Makes an entity that is not IsRace 20 let go of an item tagged creraces:goblin_allow. The hand
 * holding that item drops a single-count copy of it, and that hand's stack shrinks by one.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GoblinAllowProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (itemstack.m_204117_(ItemTags.create(ResourceLocation.parse("creraces:goblin_allow")))
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace != 20) {
			// Matching is by item type only, so any stack of the same item counts. The main hand
			// is checked first, so when both hands hold the item only the main hand loses one.
			if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
				if (entity instanceof Player _player && !_player.m_21205_().m_41619_() && _player.m_21205_().m_41613_() > 0) {
					_player.m_36176_(new ItemStack(_player.m_21205_().m_41720_(), 1), true);
					_player.m_21205_().m_41774_(1);
					// Marks the inventory as changed after the shrink.
					_player.m_150109_().m_6596_();
				}
			} else if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41720_() == itemstack.m_41720_()) {
				if (entity instanceof Player _player && !_player.m_21206_().m_41619_() && _player.m_21206_().m_41613_() > 0) {
					_player.m_36176_(new ItemStack(_player.m_21206_().m_41720_(), 1), true);
					_player.m_21206_().m_41774_(1);
					_player.m_150109_().m_6596_();
				}
			}
		}
	}
}
