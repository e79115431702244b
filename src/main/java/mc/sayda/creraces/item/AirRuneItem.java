/*
 * Defines an item with default Item.Properties that adds nothing to the base Item class.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class AirRuneItem extends Item {
	public AirRuneItem() {
		super(new Item.Properties());
	}
}
