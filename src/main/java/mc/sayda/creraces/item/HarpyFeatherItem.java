/*
 * Declares a plain item built from default properties, with no overrides.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class HarpyFeatherItem extends Item {
	public HarpyFeatherItem() {
		super(new Item.Properties());
	}
}
