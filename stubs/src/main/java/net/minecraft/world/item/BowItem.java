// Stand-in for the game's BowItem: the kind of item that is a bow.
package net.minecraft.world.item;

/**
 * No use action here; the game's bow draws and fires arrows.
 */
public class BowItem extends Item {
	public BowItem(Item.Properties properties) {
		super(properties);
	}
}
