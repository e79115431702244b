/*
 * A harmful mob effect that only sets category and display colour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FoulPlayMobEffect extends MobEffect {
	public FoulPlayMobEffect() {
		super(MobEffectCategory.HARMFUL, -11861886);
	}
}
