/*
 * Registers a plain item with default properties and nothing overridden.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class AncientShardItem extends Item {
	public AncientShardItem() {
		super(new Item.Properties());
	}
}
