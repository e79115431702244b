/*
 * Handles a hit dealt by an attacker whose capability IsRace is exactly 14.1: onEntityHurt passes
 * the victim's level, position, the victim and the attacker to execute. execute first checks the
 * attacker's UltimateCooldown, then lets RaceAbilityToggle pick a mode: 1 drops the victim's
 * MAIN_HAND stack as an item entity and refills that slot, 2 does the same for OFF_HAND, and 3
 * applies DISARMED. Each mode that succeeds restarts the cooldown through SetA3CooldownProcedure.
 * A toggle of any other value, including the 0 set at login, does nothing.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PixieSnatchProcedure {
	/**
	 * A Pixie's hit (IsRace 14.1, the race whose A3 sets the snatch modes) on a living entity.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// The race test is an exact double comparison, so only a stored 14.1 passes and other 14.x
		// values are ignored; an attacker without the capability is read through a new
		// PlayerVariables.
		if (event.getSource().m_7639_() != null && (event.getSource().m_7639_().getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 14.1)
			execute(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
	}

	/**
	 * Also callable directly; x, y and z only set where a snatched item is spawned, and both
	 * entities must be non-null.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// UltimateCooldown counts ticks, as the else-branch divides it by 20 to report seconds, so
		// any value of 0 or below means the ability is ready.
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown <= 0) {
			if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 1) {
				// Only a stack whose m_41613_ is exactly 1 is taken; any other count falls through
				// to the refusal message, and a non-living victim is checked against
				// ItemStack.f_41583_.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41613_() == 1) {
					if (world instanceof ServerLevel _level) {
						// The dropped entity is given the stack read from the hand, while the hand
						// itself is later given a separate new stack.
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_));
						entityToSpawn.m_32010_(20);
						_level.m_7967_(entityToSpawn);
					}
					// Both messages run before the slot is refilled because each reads the hand
					// again for the item name; moving the refill above them would name the
					// replacement.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((sourceentity.m_5446_().getString()) + " snatched your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + " from your main-hand!"), false);
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You snatched " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41611_().getString() + " from " + (entity.m_5446_().getString()) + "(s) main-hand!"), false);
					if (entity instanceof LivingEntity _entity) {
						// The replacement is built from Blocks.f_50016_ with its count forced to
						// 1.
						ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
						_setstack.m_41764_(1);
						_entity.m_21008_(InteractionHand.MAIN_HAND, _setstack);
						if (_entity instanceof Player _player)
							_player.m_150109_().m_6596_();
					}
					// The new cooldown is the attacker's MAX_A3_CD attribute value, e.g. 600 if
					// the attribute is 600, or 0 when the attacker is not living or lacks that
					// attribute.
					SetA3CooldownProcedure.execute(sourceentity, sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()) ? _livEnt.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22135_() : 0);
				} else {
					// A refusal does not restart the cooldown, so the attacker can try again on
					// the next hit.
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(entity.m_5446_().getString() + " can only have 1 of what you're trying to snatch!"), false);
				}
			} else if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 2) {
				// Same steps as mode 1, but reading m_21206_ and refilling the OFF_HAND slot.
				if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41613_() == 1) {
					if (world instanceof ServerLevel _level) {
						ItemEntity entityToSpawn = new ItemEntity(_level, x, y, z, (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_));
						entityToSpawn.m_32010_(20);
						_level.m_7967_(entityToSpawn);
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_((sourceentity.m_5446_().getString()) + " snatched your " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41611_().getString() + " from your off-hand!"), false);
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You snatched " + (entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_).m_41611_().getString() + " from " + (entity.m_5446_().getString()) + "(s) off-hand!"), false);
					if (entity instanceof LivingEntity _entity) {
						ItemStack _setstack = new ItemStack(Blocks.f_50016_).m_41777_();
						_setstack.m_41764_(1);
						_entity.m_21008_(InteractionHand.OFF_HAND, _setstack);
						if (_entity instanceof Player _player)
							_player.m_150109_().m_6596_();
					}
					SetA3CooldownProcedure.execute(sourceentity, sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()) ? _livEnt.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22135_() : 0);
				} else {
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(entity.m_5446_().getString() + " can only have 1 of what you're trying to snatch!"), false);
				}
			} else if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 3) {
				// Mode 3 never checks held items, so the cooldown below restarts even when the
				// target is not living and gets no effect.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.DISARMED.get(), 140, 0));
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(sourceentity.m_5446_().getString() + " disarmed you!"), false);
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You disarmed " + (entity.m_5446_().getString()) + "!"), false);
				SetA3CooldownProcedure.execute(sourceentity, sourceentity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()) ? _livEnt.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22135_() : 0);
			}
		} else {
			// The remaining time is rounded to whole seconds, e.g. UltimateCooldown 130 gives 130
			// / 20 = 6.5, shown as 7.
			if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Your A3 is on a " + Math.round((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown / 20d) + " second cooldown!"), true);
		}
	}
}
