/*
 * A beneficial mob effect with a fixed colour; nothing else is overridden.
 */
package mc.sayda.creraces.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class FriendOfTheForestMobEffect extends MobEffect {
	public FriendOfTheForestMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -14513374);
	}
}
