package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FrozenMobEffect extends MobEffect {
	public FrozenMobEffect() {
		// MULTIPLY_TOTAL multiplies the final value by 1 + (-1.0) = 0, so any base value ends at
		// 0.
		super(MobEffectCategory.HARMFUL, -5383962);
		// holds its bearer in place: no movement speed while it lasts
		this.m_19472_(Attributes.f_22279_, "5215b246-b48d-4f2d-ace7-9db8fb84a992", -1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}
}
