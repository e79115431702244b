/*
 * A beneficial mob effect with a fixed display colour and no behaviour of its own.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class WarpProtectionMobEffect extends MobEffect {
	public WarpProtectionMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -7114533);
	}
}
