/*
 * A beneficial mob effect with a fixed display colour and no behaviour of its own.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class WaterElementEffectMobEffect extends MobEffect {
	public WaterElementEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -14774017);
	}
}
