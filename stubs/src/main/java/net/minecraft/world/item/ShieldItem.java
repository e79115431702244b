// Stand-in for the game's ShieldItem: the kind of item that is a shield.
package net.minecraft.world.item;

/**
 * No use action here; the game's shield is raised to block.
 */
public class ShieldItem extends Item {
	public ShieldItem(Item.Properties properties) {
		super(properties);
	}
}
