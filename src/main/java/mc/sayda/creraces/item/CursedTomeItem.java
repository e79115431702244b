/*
 * Registers a plain item with default properties and no custom behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class CursedTomeItem extends Item {
	public CursedTomeItem() {
		super(new Item.Properties());
	}
}
