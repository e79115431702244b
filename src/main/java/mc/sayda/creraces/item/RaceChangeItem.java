package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class RaceChangeItem extends Item {
	public RaceChangeItem() {
		super(new Item.Properties());
	}
}
