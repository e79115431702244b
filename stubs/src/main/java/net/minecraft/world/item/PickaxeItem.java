// Stand-in for the game's PickaxeItem: the kind of item that is a pickaxe.
package net.minecraft.world.item;

/**
 * No mining tier or speed here, unlike the game's pickaxe.
 */
public class PickaxeItem extends Item {
	public PickaxeItem(Item.Properties properties) {
		super(properties);
	}
}
