/*
 * Declares a plain item with default properties and no behaviour.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class SummoningPowderItem extends Item {
	public SummoningPowderItem() {
		super(new Item.Properties());
	}
}
