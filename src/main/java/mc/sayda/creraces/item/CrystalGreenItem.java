/*
 * Registers a plain item using default properties, with nothing overridden.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class CrystalGreenItem extends Item {
	public CrystalGreenItem() {
		super(new Item.Properties());
	}
}
