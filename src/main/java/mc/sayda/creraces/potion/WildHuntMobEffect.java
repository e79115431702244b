/*
 * A beneficial mob effect that only carries its category and colour.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class WildHuntMobEffect extends MobEffect {
	public WildHuntMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -7667712);
	}
}
