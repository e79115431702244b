/*
 * Declares a plain item with default properties and no behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class MeatBoneItem extends Item {
	public MeatBoneItem() {
		super(new Item.Properties());
	}
}
