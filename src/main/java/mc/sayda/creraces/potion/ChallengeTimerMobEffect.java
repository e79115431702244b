/*
 * A harmful effect that drives a timed challenge. The start procedure runs with the bearer's level
 * and position when the effect is applied, the tick procedure runs every tick, and the end
 * procedure runs when the effect is removed, whether it expires or is cleared.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.ChallengeTimerOnTickProcedure;
import mc.sayda.creraces.procedures.ChallengeEndsProcedure;
import mc.sayda.creraces.procedures.ChallengeTimerStartProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class ChallengeTimerMobEffect extends MobEffect {
	public ChallengeTimerMobEffect() {
		super(MobEffectCategory.HARMFUL, -10496);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// super runs first, so the base class has added any modifiers before the start procedure
		// runs.
		super.m_6385_(entity, attributeMap, amplifier);
		ChallengeTimerStartProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		ChallengeEndsProcedure.execute(entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		ChallengeTimerOnTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for every duration, so the tick procedure is never throttled.
		return true;
	}
}
