/*
 * A beneficial mob effect that only sets category and display colour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CallNaiadMobEffect extends MobEffect {
	public CallNaiadMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -14575885);
	}
}
