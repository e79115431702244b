/*
 * Declares a plain item with default properties and no behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class ShadowArrowItem extends Item {
	public ShadowArrowItem() {
		super(new Item.Properties());
	}
}
