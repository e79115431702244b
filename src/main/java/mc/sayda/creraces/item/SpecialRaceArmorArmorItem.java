/*
 * Armor type with two nested pieces, Helmet and Boots, each built with fresh default properties.
 * The base adds no behaviour beyond the superclass.
 */
package mc.sayda.creraces.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public abstract class SpecialRaceArmorArmorItem extends ArmorItem {
	public SpecialRaceArmorArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(type, properties);
	}

	public static class Helmet extends SpecialRaceArmorArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}

	public static class Boots extends SpecialRaceArmorArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}
	}
}
