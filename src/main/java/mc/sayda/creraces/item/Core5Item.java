package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class Core5Item extends Item {
	public Core5Item() {
		super(new Item.Properties());
	}
}
