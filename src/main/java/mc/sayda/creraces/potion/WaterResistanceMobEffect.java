/*
 * A beneficial mob effect with a fixed colour; it adds no behaviour beyond that.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class WaterResistanceMobEffect extends MobEffect {
	public WaterResistanceMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -16728065);
	}
}
