/*
 * A harmful effect that runs the troll curse procedure on its bearer every tick while it is
 * active.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.TrollCurseEffectsProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class MaulMobEffect extends MobEffect {
	public MaulMobEffect() {
		super(MobEffectCategory.HARMFUL, -7650029);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		TrollCurseEffectsProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for any duration and amplifier, so the procedure runs every tick.
		return true;
	}
}
