/*
 * Reacts when a player picks up a dropped stack: for race 2 with a PassiveCooldown of zero, if the
 * stack matches a recipe of type RecipeType.f_44108_ and m_6144_() holds, the player gets one
 * recipe output, one item is taken from the picked-up stack, and the cooldown is reset from the
 * MAX_PASSIVE_CD attribute. While the cooldown is nonzero, the player only gets a message giving
 * the remaining ticks.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DwarfPickupPassiveProcedure {
	/**
	 * A player picks up a dropped stack; the stack is the one still lying there.
	 */
	@SubscribeEvent
	public static void onItemPickup(EntityItemPickupEvent event) {
		execute(event.getEntity().m_9236_(), event.getEntity(), event.getItem().getItem());
	}
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// When the capability is absent, a fresh PlayerVariables supplies the fields, so the race
		// and cooldown checks read its defaults.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 2) {
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown == 0) {
				if (world instanceof Level _level
						&& _level.m_7465_().m_44015_(RecipeType.f_44108_, new SimpleContainer(itemstack), _level).isPresent()) {
					if (entity.m_6144_()) {
						if (entity instanceof Player _player) {
							// The recipe is looked up a second time here, with ItemStack.f_41583_
							// as the fallback if nothing matches. Its output is copied and then
							// forced to a count of 1, so each trigger hands over exactly one
							// result whatever the recipe yields.
							ItemStack _setstack = (world instanceof Level _lvlSmeltResult
									? _lvlSmeltResult.m_7465_().m_44015_(RecipeType.f_44108_, new SimpleContainer(itemstack), _lvlSmeltResult).map(r -> r.m_8043_(_lvlSmeltResult.m_9598_()).m_41777_()).orElse(ItemStack.f_41583_)
									: ItemStack.f_41583_).m_41777_();
							_setstack.m_41764_(1);
							ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
						}
						// This step and the cooldown reset run for any entity that gets this far,
						// not only a Player, so a non-player loses the item without getting a
						// result.
						itemstack.m_41774_(1);
						// Passes the attribute's current value (for example 200) to
						// SetPassiveCooldownProcedure, or 0 when the entity is not living or has
						// no MAX_PASSIVE_CD attribute.
						SetPassiveCooldownProcedure.execute(entity, entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()) ? _livingEntity.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_() : 0);
					}
				}
			} else {
				// This runs on every pickup by a race-2 entity while its cooldown is nonzero,
				// whether or not the stack has a recipe, and the message is only sent where
				// m_5776_() is false.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Wait " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown + "ticks before you can use your passive again!"), true);
			}
		}
	}
}
