/*
 * Declares a plain item with default properties and no overrides.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class OrbHellfireItem extends Item {
	public OrbHellfireItem() {
		super(new Item.Properties());
	}
}
