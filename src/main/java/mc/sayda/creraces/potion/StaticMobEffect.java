/*
 * A harmful mob effect with a fixed colour and no behaviour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class StaticMobEffect extends MobEffect {
	public StaticMobEffect() {
		super(MobEffectCategory.HARMFUL, -154);
	}
}
