package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class Core3Item extends Item {
	public Core3Item() {
		super(new Item.Properties());
	}
}
