package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class Core1Item extends Item {
	public Core1Item() {
		super(new Item.Properties());
	}
}
