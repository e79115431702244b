/*
 * Declares a plain item with default properties and no behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class ItemStorageItem extends Item {
	public ItemStorageItem() {
		super(new Item.Properties());
	}
}
