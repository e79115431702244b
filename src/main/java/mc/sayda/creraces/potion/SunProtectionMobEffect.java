/*
 * A beneficial mob effect with a fixed colour; nothing else is overridden.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class SunProtectionMobEffect extends MobEffect {
	public SunProtectionMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -8062);
	}
}
