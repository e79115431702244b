/*
 * Registers a plain item with default properties and no behaviour of its own.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class DeathRayItem extends Item {
	public DeathRayItem() {
		super(new Item.Properties());
	}
}
