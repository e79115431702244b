package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FeatherstormMobEffect extends MobEffect {
	public FeatherstormMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -657956);
	}
}
