/*
 * A beneficial effect with no tick behaviour; when it is removed it runs the withdrawal end
 * procedure with the bearer's level.
 */
package mc.sayda.creraces.potion;

import mc.sayda.creraces.procedures.GnawstoneWithdrawalEndProcedure;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class GnawstoneFrenzyMobEffect extends MobEffect {
	public GnawstoneFrenzyMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -5103070);
	}

	@Override
	public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
		super.m_6386_(entity, attributeMap, amplifier);
		// Shares GnawstoneWithdrawalEndProcedure with GnawstoneWithdrawalMobEffect, so a change
		// there alters how both effects end.
		GnawstoneWithdrawalEndProcedure.execute(entity.m_9236_(), entity);
	}
}
