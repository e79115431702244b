package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class RootedMobEffect extends MobEffect {
	public RootedMobEffect() {
		// MULTIPLY_TOTAL multiplies the final value by 1 + (-1.0) = 0, so any base value ends at
		// 0.
		super(MobEffectCategory.HARMFUL, -10140895);
		// holds its bearer in place: no movement speed while it lasts
		this.m_19472_(Attributes.f_22279_, "db85bad6-51f7-4f1e-96d3-62489772d2d4", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}
}
