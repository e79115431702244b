/*
 * A beneficial mob effect with a fixed display colour and no behaviour of its own.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class EarthElementEffectMobEffect extends MobEffect {
	public EarthElementEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -8825528);
	}
}
