// Stand-in for the game's EnchantmentHelper: reads the enchantments on a stack.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
	// getItemEnchantmentLevel: 0 when the stack lacks it
	public static int m_44843_(Enchantment enchantment, ItemStack stack) {
		return stack.enchantmentLevel(enchantment);
	}
}
