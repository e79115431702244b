package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class DryadAppleItem extends Item {
	public DryadAppleItem() {
		super(new Item.Properties());
	}
}
