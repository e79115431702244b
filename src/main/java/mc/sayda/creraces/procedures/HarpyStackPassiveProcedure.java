package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * On every living hurt event, gives the attacker the FEATHERSTORM effect when its IsRace is 4. The
 * handler passes the damage source's m_7639_ entity to execute, which returns at once for null.
 * Each qualifying hit adds the effect again, for 60 ticks at amplifier 0 with both boolean flags
 * false.
 */
@Mod.EventBusSubscriber
public class HarpyStackPassiveProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		execute(event.getSource().m_7639_());
	}

	public static void execute(Entity sourceentity) {
		if (sourceentity == null)
			return;
		// An entity without the capability is judged on a default PlayerVariables, so only a
		// stored IsRace of exactly 4 qualifies.
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 4) {
			// 60 ticks is three seconds at the standard twenty ticks per second; amplifier 0 is
			// the base level of the effect.
			if (sourceentity instanceof LivingEntity _livingEntity && !_livingEntity.m_9236_().m_5776_())
				_livingEntity.m_7292_(new MobEffectInstance(CreracesModMobEffects.FEATHERSTORM.get(), 60, 0, false, false));
		}
	}
}
