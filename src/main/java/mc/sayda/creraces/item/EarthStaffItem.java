/*
 * Registers a plain item using default properties, with nothing overridden.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class EarthStaffItem extends Item {
	public EarthStaffItem() {
		super(new Item.Properties());
	}
}
