// Stand-in for the game's MobEffect: a kind of status effect, with the vanilla ticks of regeneration, poison, wither and instant damage.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;
	private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

	protected MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	/** applyEffectTick: the effect's work on one of its ticks (see m_6584_). */
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (this == MobEffects.f_19605_) { // regeneration
			// Heals through setHealth, so Forge's heal event never fires; the game calls heal
			// instead.
			if (entity.m_21223_() < entity.m_21233_())
				entity.m_21153_(Math.min(entity.m_21223_() + 1.0F, entity.m_21233_()));
		} else if (this == MobEffects.f_19614_) { // poison: never kills
			if (entity.m_21223_() > 1.0F)
				entity.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268433_)), 1.0F);
		} else if (this == MobEffects.f_19615_) { // wither
			entity.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268493_)), 1.0F);
		} else if (this == MobEffects.f_19602_) { // instant damage
			// Undead are hurt here too; the game heals them instead.
			entity.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268433_)), 6 << amplifier);
		}
	}

	// addAttributeModifier: the effect changes the attribute while it lasts, by the amount per level
	public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
		attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, operation));
		return this;
	}

	/** addAttributeModifiers: called by LivingEntity when the effect starts; each modifier scaled by the level. */
	public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
		attributeModifiers.forEach((attribute, modifier) -> {
			AttributeInstance instance = attributes.m_22146_(attribute);
			if (instance != null) {
				instance.m_22120_(modifier.getId());
				instance.m_22125_(new AttributeModifier(modifier.getId(), "effect " + amplifier, modifier.getAmount() * (amplifier + 1), modifier.getOperation()));
			}
		});
	}

	/** removeAttributeModifiers: called by LivingEntity when the effect ends or is removed. */
	public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
		attributeModifiers.forEach((attribute, modifier) -> {
			if (attributes.m_22146_(attribute) != null)
				attributes.m_22146_(attribute).m_22120_(modifier.getId());
		});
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
