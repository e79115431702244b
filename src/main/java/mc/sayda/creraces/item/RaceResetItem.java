package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class RaceResetItem extends Item {
	public RaceResetItem() {
		super(new Item.Properties());
	}
}
