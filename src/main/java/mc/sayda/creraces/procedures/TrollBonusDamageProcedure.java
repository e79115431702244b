/*
 * On each hurt event, a bonus fires when the attacker's IsRace is 15, its PassiveCooldown is at or
 * below 0 and the living target already has Maul. The bonus deals a second hit, heals the
 * attacker, spawns particles and restarts the passive cooldown. Maul comes from
 * TrollApplyMaulProcedure, so the bonus needs Maul to be on the target when this handler runs.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TrollBonusDamageProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		execute(event.getEntity().m_9236_(), event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// This fires only for a troll whose passive cooldown is over, and the cooldown is restarted
		// below, so it triggers at most once per cooldown.
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 15
				&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown <= 0
				&& (entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.MAUL.get()) : false)) {
			// Damage is 2 + AD * 0.02 with the attacker as source, e.g. AD 50 gives 3. The heal
			// below sets health to the current value plus a tenth of the target's max, e.g. 14 +
			// 40 * 0.1 = 18.
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), sourceentity), (float) (2 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).AD * 0.02));
			// heal the attacker by a tenth of the target's max health
			if (sourceentity instanceof LivingEntity _entity)
				_entity.m_21153_(
						(float) ((sourceentity instanceof LivingEntity _livEntGetHealth ? _livEntGetHealth.m_21223_() : -1) + (entity instanceof LivingEntity _livEntGetMaxHealth ? _livEntGetMaxHealth.m_21233_() : -1) * 0.1));
			// Ten particles spawn at the target, and only on a server world.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123750_, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 10, 0.01, 0.01, 0.01, 0.1);
			// The cooldown restarts at the attacker's MAX_PASSIVE_CD value, or at 0 when the
			// attacker is not living or lacks that attribute, which leaves no gap before the next
			// bonus.
			SetPassiveCooldownProcedure.execute(sourceentity, sourceentity instanceof LivingEntity _livEnt6 && _livEnt6.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())
					? _livEnt6.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_()
					: 0);
		}
	}
}
