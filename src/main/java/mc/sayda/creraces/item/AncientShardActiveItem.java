/*
 * Registers a plain item using default properties, with no overridden behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class AncientShardActiveItem extends Item {
	public AncientShardActiveItem() {
		super(new Item.Properties());
	}
}
