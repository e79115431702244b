/*
 * A harmful effect that runs the soggy procedure on its bearer every tick it is active.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.SoggyEffectProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SoggyMobEffect extends MobEffect {
	public SoggyMobEffect() {
		super(MobEffectCategory.HARMFUL, -12156236);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		SoggyEffectProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for any duration, so the procedure runs every tick without gaps.
		return true;
	}
}
