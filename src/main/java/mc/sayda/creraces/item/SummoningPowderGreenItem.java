/*
 * Declares a plain item built from default properties, no overrides.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.Item;

public class SummoningPowderGreenItem extends Item {
	public SummoningPowderGreenItem() {
		super(new Item.Properties());
	}
}
