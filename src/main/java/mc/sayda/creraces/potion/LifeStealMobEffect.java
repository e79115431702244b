/*
 * A beneficial mob effect that only carries its category and colour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class LifeStealMobEffect extends MobEffect {
	public LifeStealMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -2354116);
	}
}
