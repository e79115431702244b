/*
 * Declares a plain item built from default properties, no overrides.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class VoidTearItem extends Item {
	public VoidTearItem() {
		super(new Item.Properties());
	}
}
