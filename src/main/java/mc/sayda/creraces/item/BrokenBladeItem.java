package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

/**
 * Plain Item subclass with default properties and nothing overridden.
 */
public class BrokenBladeItem extends Item {
	public BrokenBladeItem() {
		super(new Item.Properties());
	}
}
