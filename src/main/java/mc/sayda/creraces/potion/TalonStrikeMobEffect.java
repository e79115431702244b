/*
 * A beneficial mob effect that only sets category and display colour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class TalonStrikeMobEffect extends MobEffect {
	public TalonStrikeMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -2968436);
	}
}
