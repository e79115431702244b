/*
 * Defines a plain item with default Item.Properties and no behaviour beyond the base Item class.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class AeryShardItem extends Item {
	public AeryShardItem() {
		super(new Item.Properties());
	}
}
