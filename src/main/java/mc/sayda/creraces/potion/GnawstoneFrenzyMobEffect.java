package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class GnawstoneFrenzyMobEffect extends MobEffect {
	public GnawstoneFrenzyMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -5103070);
	}
}
