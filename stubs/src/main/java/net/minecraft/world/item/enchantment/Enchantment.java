// Stand-in for the game's Enchantment: a kind of enchantment an item stack can carry at a level.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
