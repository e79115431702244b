/*
 * A beneficial effect that runs the camouflage procedure on every tick it is active and the
 * camouflage end procedure when it is removed.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.CamouflageActiveProcedure;
import mc.sayda.creraces.procedures.CamouflageEffectEndProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class CamoflaugeMobEffect extends MobEffect {
	public CamoflaugeMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -11179217);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		// The base removal runs first, so the end procedure sees the bearer with any of this
		// effect's modifiers already gone.
		super.m_6386_(entity, attributeMap, amplifier);
		CamouflageEffectEndProcedure.execute(entity);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		CamouflageActiveProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
