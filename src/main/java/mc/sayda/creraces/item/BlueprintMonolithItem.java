package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class BlueprintMonolithItem extends Item {
	public BlueprintMonolithItem() {
		super(new Item.Properties());
	}
}
