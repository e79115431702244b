/*
 * Registers a plain item using default properties, with nothing overridden.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class CrystalYellowItem extends Item {
	public CrystalYellowItem() {
		super(new Item.Properties());
	}
}
