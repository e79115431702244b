/*
 * A harmful mob effect that only carries its category and colour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DisarmedMobEffect extends MobEffect {
	public DisarmedMobEffect() {
		super(MobEffectCategory.HARMFUL, -8355712);
	}
}
