/*
 * Armor type with a single nested Helmet subclass. It uses default properties and adds nothing
 * beyond the superclass.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public abstract class KitsuneMaskItem extends ArmorItem {
	public KitsuneMaskItem(ArmorItem.Type type, Item.Properties properties) {
		super(type, properties);
	}

	public static class Helmet extends KitsuneMaskItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}
}
