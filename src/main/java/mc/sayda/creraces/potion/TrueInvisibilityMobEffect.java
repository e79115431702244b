/*
 * A beneficial effect with no tick behaviour; when it is removed, by expiry or clearing, it runs
 * the true invisibility end procedure on the bearer.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.TrueInvisibilityEndProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class TrueInvisibilityMobEffect extends MobEffect {
	public TrueInvisibilityMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -2039584);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// Base removal first, so the end procedure runs after any modifiers are gone.
		super.m_6386_(entity, attributeMap, amplifier);
		TrueInvisibilityEndProcedure.execute(entity);
	}
}
