/*
 * Each inventory tick, after the inherited behaviour, passes the holder and this stack to
 * DemonEyeItemCheckProcedure, so the check repeats for as long as the item is carried.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.procedures.DemonEyeItemCheckProcedure;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DevilTearItem extends Item {
	public DevilTearItem() {
		super(new Item.Properties());
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		DemonEyeItemCheckProcedure.execute(entity, itemstack);
	}
}
