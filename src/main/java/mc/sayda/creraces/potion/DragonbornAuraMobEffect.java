/*
 * A beneficial effect that, for as long as it lasts, runs the aura procedure every tick with the
 * bearer's level, its position and the bearer itself.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.DragonbornAuraOnTickProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class DragonbornAuraMobEffect extends MobEffect {
	public DragonbornAuraMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -43230);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		DragonbornAuraOnTickProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for any duration, so no tick is skipped.
		return true;
	}
}
