package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

/**
 * Adds nothing to Item: default properties, no overrides.
 */
public class BubbleItem extends Item {
	public BubbleItem() {
		super(new Item.Properties());
	}
}
