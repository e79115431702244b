/*
 * On each hurt event, applies an effect to the target when the attacker has race 14.1 and
 * RaceTeamEnemyReturnProcedure reports the target as an enemy. The effect is level one, and its
 * length grows with the attacker's AP.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PixiePoisonApplyProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// A hit with no attacker passes null here, and execute returns before any capability
		// lookup.
		execute(event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 14.1
				&& RaceTeamEnemyReturnProcedure.execute(sourceentity, entity)) {
			// Duration is 60 plus AP times 0.6 ticks, cut toward zero by the int cast: AP 50 gives
			// 90 ticks and AP 7 gives 64.2, which becomes 64. The effect is applied on the server
			// only.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_,
						(int) (60 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AP * 0.6), 0));
		}
	}
}
