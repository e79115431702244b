/*
 * For entities whose IsRace floors to 5 or 14, adds extra amounts after each finished item use, on
 * top of what the use already gave. The Forge event handler passes the entity and the used stack
 * to execute, which does every check. Only Player entities are changed, and only when the item's
 * m_41472_ is true. The extra amounts come from the item's m_38744_ and m_38745_ figures.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RaceHungerModifierProcedure {
	/**
	 * Eating or drinking is done; the stack is the item as it was before.
	 */
	@SubscribeEvent
	public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event) {
		execute(event.getEntity(), event.getItem());
	}
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Continues only when m_41472_ is true and IsRace floors to 5 or 14, so 5.3 counts as 5.
		// Without a capability, a default PlayerVariables supplies IsRace.
		if (!(itemstack.m_41720_().m_41472_())
				|| !((Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.IsRace) == 5) || (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new))
						.IsRace) == 14))) {
			return;
		}
		// Adds m_38744_ to the current m_38702_ value through m_38705_. For example, 6 plus 4
		// gives 10.
		if (entity instanceof Player _player)
			_player.m_36324_().m_38705_((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0)
					+ (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() : 0));
		// Adds m_38744_ times m_38745_ times 2 to m_38722_ and casts the sum to float. For
		// example, 4 * 0.6 * 2 = 4.8.
		if (entity instanceof Player _player)
			_player.m_36324_()
					.m_38717_(
							(float) ((entity instanceof Player _plr ? _plr.m_36324_().m_38722_() : 0)
									+ (itemstack.m_41720_().m_41472_() ? itemstack.m_41720_().m_41473_().m_38744_() * itemstack.m_41720_().m_41473_().m_38745_() * 2.0F : 0)));
	}
}
