/*
 * Defines a mermaid armor set whose four pieces differ only in their armor slot and share one
 * per-tick hook. Every inventory tick first runs the inherited armor behaviour and then hands the
 * world, the holder and the stack to MermaidAllowProcedure. The check therefore repeats for as
 * long as a piece sits in any inventory slot, whether or not it is worn or selected.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.procedures.MermaidAllowProcedure;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class BlueMermaidArmorItem extends ArmorItem {
	public BlueMermaidArmorItem(ArmorItem.Type type, Item.Properties properties) {
		super(type, properties);
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		MermaidAllowProcedure.execute(world, entity, itemstack);
	}

	/**
	 * Each nested piece supplies only its slot type and fresh default properties, so a new slot
	 * would need one more subclass of this shape.
	 */
	public static class Helmet extends BlueMermaidArmorItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties());
		}
	}

	public static class Chestplate extends BlueMermaidArmorItem {
		public Chestplate() {
			super(ArmorItem.Type.CHESTPLATE, new Item.Properties());
		}
	}

	public static class Leggings extends BlueMermaidArmorItem {
		public Leggings() {
			super(ArmorItem.Type.LEGGINGS, new Item.Properties());
		}
	}

	public static class Boots extends BlueMermaidArmorItem {
		public Boots() {
			super(ArmorItem.Type.BOOTS, new Item.Properties());
		}
	}
}
