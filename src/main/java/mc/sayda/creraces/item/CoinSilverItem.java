/*
 * Registers a plain item with default properties and no custom behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class CoinSilverItem extends Item {
	public CoinSilverItem() {
		super(new Item.Properties());
	}
}
