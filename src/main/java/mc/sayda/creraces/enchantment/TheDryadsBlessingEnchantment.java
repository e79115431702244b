/*
 * An Enchantment subclass registered as the_dryads_blessing that adds nothing of its own.
 */
package mc.sayda.creraces.enchantment;

import net.minecraft.world.item.enchantment.Enchantment;

public class TheDryadsBlessingEnchantment extends Enchantment {
	public TheDryadsBlessingEnchantment() {
		super();
	}
}
