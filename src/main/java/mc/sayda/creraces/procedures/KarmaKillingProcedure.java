/*
 * Adjusts a killer's Karma whenever a living entity dies, depending on the victim's type. The
 * death event hands the victim and the damage source's m_7639_ result to execute, which takes at
 * most one branch. Animals cost 1 and villagers cost 2. Ordinary monsters give 1, while Pillager,
 * SpellcasterIllager and Illusioner victims give 2. Each branch writes and syncs the new Karma
 * through the killer's capability. It then shows a hint only when the killer's floored IsRace is 9
 * and their UseHints flag is set.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KarmaKillingProcedure {
	/**
	 * A living entity dies: entity is the one dying, sourceentity its killer.
	 */
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// When m_7639_ returns null, execute returns at once and no Karma changes.
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Only the first matching type test applies. A victim that passes none of the four tests
		// leaves Karma unchanged.
		if (entity instanceof Animal) {
			{
				// The new value is read through orElseGet but written only through ifPresent. A
				// killer without the capability computes a value that is then discarded.
				double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Karma - 1;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.Karma = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
			}
			// The hint condition rereads IsRace and UseHints after the write. It is repeated in
			// every branch, with only the message text changing.
			if (Math.floor(
					(sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 9
					&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).UseHints) {
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Karma decreased by 1!")), true);
			}
		} else if (entity instanceof Monster && !((entity instanceof Pillager) || (entity instanceof SpellcasterIllager)
				|| (entity instanceof Illusioner))) {
			{
				// The Monster test above excludes the three illager types, so those victims reach
				// the +2 branch instead. For example, Karma 3 becomes 4 for an ordinary monster
				// kill and 5 for a Pillager kill.
				double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Karma + 1;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.Karma = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
			}
			if (Math.floor(
					(sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 9
					&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).UseHints) {
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Karma increased by 1!")), true);
			}
		} else if (entity instanceof Villager) {
			{
				// A villager kill costs twice what an animal kill does. Nothing clamps the result,
				// so Karma 1 becomes -1.
				double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Karma - 2;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.Karma = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
			}
			if (Math.floor(
					(sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 9
					&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).UseHints) {
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Karma decreased by 2!")), true);
			}
		} else if ((entity instanceof Pillager) || (entity instanceof SpellcasterIllager)
				|| (entity instanceof Illusioner)) {
			{
				// Illager-type victims land here because the Monster branch rejected them, which
				// gives them the larger reward.
				double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Karma + 2;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.Karma = _setval;
							capability.syncPlayerVariables(sourceentity);
						});
			}
			if (Math.floor(
					(sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 9
					&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).UseHints) {
				if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Karma increased by 2!")), true);
			}
		}
	}
}
