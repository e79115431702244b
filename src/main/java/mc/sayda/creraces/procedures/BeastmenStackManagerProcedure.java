/*
 * Builds up passive stacks on an attacker whose race value is 10, up to LYCANSTACKLIMIT from
 * LycanthropeCommonConfiguration. The Forge hurt event passes the victim and the damage source's
 * entity to execute. Each hit adds one stack and refreshes a 40-tick predator-stack effect, then
 * adds a second stack when the victim is bleeding.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.LycanthropeCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BeastmenStackManagerProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(Entity entity, Entity sourceentity) {
		// Hits with no attacking entity behind the damage source are ignored.
		if (entity == null || sourceentity == null)
			return;
		if (!(((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) >= LycanthropeCommonConfiguration.LYCANSTACKLIMIT.get())
				&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 10) {
			if (sourceentity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) CreracesModMobEffects.PREDATOR_STACK_EFFECT.get(), 40, 0));
			{
				// Stacks live in the attacker's capability and are synced to it after each write.
				// Without the capability nothing is stored, because ifPresent skips the write.
				double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 1;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveStacks = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
		}
		// This check re-reads the stack count after the first increment, so a bleeding victim
		// yields two stacks only while room remains. With a limit of 5, 3 stacks become 5, but 4
		// stacks become 5 on the first add and the second add is skipped. An attacker already at
		// the limit gets neither stacks nor the effect.
		if (!(((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) >= LycanthropeCommonConfiguration.LYCANSTACKLIMIT.get())
				&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 10
				&& entity instanceof LivingEntity _livEnt && _livEnt.m_21023_((MobEffect) CreracesModMobEffects.BLEEDING.get())) {
			{
				double _setval = (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks + 1;
				sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.PassiveStacks = _setval;
					capability.syncPlayerVariables(sourceentity);
				});
			}
		}
	}
}
