/*
 * A harmful effect that runs the burnout start procedure once when it is applied, after the base
 * class adds its modifiers; it has no tick or removal behaviour.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.BurnoutEffectStartProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class OverheatingMobEffect extends MobEffect {
	public OverheatingMobEffect() {
		super(MobEffectCategory.HARMFUL, -29696);
	}

	@Override
	public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6385_(entity, attributeMap, amplifier);
		BurnoutEffectStartProcedure.execute(entity);
	}
}
