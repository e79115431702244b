/*
 * A beneficial mob effect with a fixed colour and no behaviour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class CallDryadMobEffect extends MobEffect {
	public CallDryadMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -11751600);
	}
}
