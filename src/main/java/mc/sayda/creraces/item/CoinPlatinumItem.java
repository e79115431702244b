/*
 * Registers a plain item using default properties, with nothing overridden.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class CoinPlatinumItem extends Item {
	public CoinPlatinumItem() {
		super(new Item.Properties());
	}
}
