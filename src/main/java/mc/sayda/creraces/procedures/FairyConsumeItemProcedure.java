/*
 * Lets fairy sub-races and race 14 consume two specific items on a main-hand right-click. The
 * event handler forwards only main-hand clicks to execute. execute then tests the held item and
 * the race code once for each item. On a match it shows a message, applies or removes effects,
 * calls MakeSpecificFairyProcedure with the same position and entity, and removes one matching
 * item from a player's inventory.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FairyConsumeItemProcedure {
	/**
	 * A right-click with the item in hand, before the item's own use.
	 */
	@SubscribeEvent
	public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
		// The event fires once per hand; because the off hand is skipped, an off-hand click does
		// nothing here even when it holds one of the items.
		if (event.getHand() != InteractionHand.MAIN_HAND)
			return;
		execute(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity());
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The race test passes when the code floors to 5 but is not exactly 5, or when it floors
		// to 14. So 5.2 and 14.0 pass, while 5.0 and 6.1 fail. A non-living entity is tested
		// against the empty stack and never matches.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42501_
				&& (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 5
						&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 5
						|| Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 14)) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You consumed the sugar gaining Jump Boost"), (true));
			// Both effects last 1600 ticks at amplifier 2, with the ambient and particle flags
			// off.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 1600, 2, (false), (false)));
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 1600, 2, (false), (false)));
			MakeSpecificFairyProcedure.execute(world, x, y, z, entity);
			if (entity instanceof Player _player) {
				ItemStack _stkToRemove = new ItemStack(Items.f_42501_);
				// The predicate matches on item type only, so the unit taken need not come from
				// the held stack; the count passed is 1.
				_player.m_150109_().m_36022_(p -> _stkToRemove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
		}
		// This block runs after the first and reads the main hand again, so the two items are
		// handled independently.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == Items.f_42516_
				&& (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 5
						&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace != 5
						|| Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 14)) {
			// SOGGY is removed without the side check that guards the other effects and the
			// messages here.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.SOGGY.get());
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You dried your wings on the piece of paper"), (true));
			MakeSpecificFairyProcedure.execute(world, x, y, z, entity);
			if (entity instanceof Player _player) {
				ItemStack _stkToRemove = new ItemStack(Items.f_42516_);
				_player.m_150109_().m_36022_(p -> _stkToRemove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
			}
		}
	}
}
