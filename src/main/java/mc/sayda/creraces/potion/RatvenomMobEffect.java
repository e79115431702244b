/*
 * A harmful mob effect that only sets category and display colour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class RatvenomMobEffect extends MobEffect {
	public RatvenomMobEffect() {
		super(MobEffectCategory.HARMFUL, -9728477);
	}
}
