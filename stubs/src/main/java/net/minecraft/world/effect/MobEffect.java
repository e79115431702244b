// Stand-in for the game's MobEffect: a kind of status effect, with the vanilla ticks of regeneration, poison, wither and instant damage.
package net.minecraft.world.effect;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;

	protected MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	/** applyEffectTick: the effect's work on one of its ticks (see m_6584_). */
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (this == MobEffects.f_19605_) { // regeneration
			if (entity.m_21223_() < entity.m_21233_())
				entity.m_21153_(Math.min(entity.m_21223_() + 1.0F, entity.m_21233_()));
		} else if (this == MobEffects.f_19614_) { // poison: never kills
			if (entity.m_21223_() > 1.0F)
				entity.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268433_)), 1.0F);
		} else if (this == MobEffects.f_19615_) { // wither
			entity.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268493_)), 1.0F);
		} else if (this == MobEffects.f_19602_) { // instant damage
			entity.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268433_)), 6 << amplifier);
		}
	}

	/** addAttributeModifiers: called by LivingEntity when the effect starts. */
	public void m_6385_(LivingEntity entity, net.minecraft.world.entity.ai.attributes.AttributeMap attributes, int amplifier) {
	}

	/** removeAttributeModifiers: called by LivingEntity when the effect ends or is removed. */
	public void m_6386_(LivingEntity entity, net.minecraft.world.entity.ai.attributes.AttributeMap attributes, int amplifier) {
	}

	/** isDurationEffectTick: whether m_6742_ runs on the tick with this much duration left. */
	public boolean m_6584_(int duration, int amplifier) {
		if (this == MobEffects.f_19602_)
			return duration >= 1;
		int interval;
		if (this == MobEffects.f_19605_)
			interval = 50 >> amplifier;
		else if (this == MobEffects.f_19614_)
			interval = 25 >> amplifier;
		else if (this == MobEffects.f_19615_)
			interval = 40 >> amplifier;
		else
			return false;
		return interval <= 0 || duration % interval == 0;
	}
}
