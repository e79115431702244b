/*
 * A beneficial effect that calls the harpy shooting procedure on every game tick it is active,
 * with no start or end behaviour.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.HarpyPassiveShootProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FeatherstormMobEffect extends MobEffect {
	public FeatherstormMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -657956);
	}

	// While the storm lasts, the harpy shoots the feathers it holds.
	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		HarpyPassiveShootProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for any duration, so the procedure is called every tick rather than at intervals.
		return true;
	}
}
