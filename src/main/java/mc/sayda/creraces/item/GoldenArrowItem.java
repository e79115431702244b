/*
 * Registers a plain item with default properties and no custom behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class GoldenArrowItem extends Item {
	public GoldenArrowItem() {
		super(new Item.Properties());
	}
}
