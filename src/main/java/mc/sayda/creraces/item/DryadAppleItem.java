/*
 * Registers an edible item with food values 4 and 0.3f and nothing else.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class DryadAppleItem extends Item {
	public DryadAppleItem() {
		super(new Item.Properties().m_41489_(new FoodProperties(4, 0.3f)));
	}
}
