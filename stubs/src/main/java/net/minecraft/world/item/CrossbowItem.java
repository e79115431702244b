// Stand-in for the game's CrossbowItem: the kind of item that is a crossbow.
package net.minecraft.world.item;

/**
 * No use action here; the game's crossbow loads and fires.
 */
public class CrossbowItem extends Item {
	public CrossbowItem(Item.Properties properties) {
		super(properties);
	}
}
