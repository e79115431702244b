/*
 * Resets an entity's five ability cooldowns to zero and refills its Rage, Mana, Energy and Grit to
 * their maximums. Each maximum is read from a race attribute, then written into the
 * player-variables capability and synced. Chat messages are sent only to players, and only when
 * the level check returns false. Entities without the capability keep their resources unchanged.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;

public class TestProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("--"), false);
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("IsEntity: " + entity.m_5446_().getString()), false);
		// Each cooldown setter receives 0.0, clearing the passive and all four active-ability
		// cooldowns before any resource is refilled.
		SetPassiveCooldownProcedure.execute(entity, 0.0);
		SetA1CooldownProcedure.execute(entity, 0.0);
		SetA2CooldownProcedure.execute(entity, 0.0);
		SetA3CooldownProcedure.execute(entity, 0.0);
		SetA4CooldownProcedure.execute(entity, 0.0);
		{
			// Uses the attribute's current value when the entity has that attribute, and otherwise
			// falls back to 0.0. A non-living entity therefore also gets 0.
			final double _value = (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_RACE_RAGE.get())
					? _livEnt1.m_21051_((Attribute) CreracesModAttributes.MAX_RACE_RAGE.get()).m_22135_()
					: 0.0);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Rage = _value;
				// Syncs right after each field write, so a full refill sends four separate syncs.
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// Mana capacity is the max-mana attribute plus three times AP. For example, a max of
			// 20 with AP 5 gives 20 + 15 = 35.
			final double _value = ((entity instanceof LivingEntity _livEnt3 && _livEnt3.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_RACE_MANA.get())
					? _livEnt3.m_21051_((Attribute) CreracesModAttributes.MAX_RACE_MANA.get()).m_22135_()
					: 0.0)
					+ 3 * (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Mana = _value;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			final double _value = (entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_RACE_ENERGY.get())
					? _livEnt5.m_21051_((Attribute) CreracesModAttributes.MAX_RACE_ENERGY.get()).m_22135_()
					: 0.0);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Energy = _value;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			final double _value = (entity instanceof LivingEntity _livEnt7 && _livEnt7.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_RACE_GRIT.get())
					? _livEnt7.m_21051_((Attribute) CreracesModAttributes.MAX_RACE_GRIT.get()).m_22135_()
					: 0.0);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Grit = _value;
				capability.syncPlayerVariables(entity);
			});
		}
		// Sent only after all four resources have been written, so it confirms the whole refill.
		if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
			_player.m_5661_(Component.m_237113_("Resources: Refilled!"), false);
	}
}
