/*
 * A beneficial mob effect carrying only its category and display colour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CallAuraiMobEffect extends MobEffect {
	public CallAuraiMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -4987396);
	}
}
