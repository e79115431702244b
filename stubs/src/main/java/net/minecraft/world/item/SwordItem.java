// Stand-in for the game's SwordItem: the kind of item that is a sword.
package net.minecraft.world.item;

/**
 * No attack damage here, unlike the game's sword.
 */
public class SwordItem extends Item {
	public SwordItem(Item.Properties properties) {
		super(properties);
	}
}
