/*
 * Item with two hooks. The m_7203_ override passes position, user and stack to
 * UndeadSummonsSetModeProcedure. The m_6883_ override passes only the entity and stack to
 * SummoningStaffStatusProcedure.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.procedures.SummoningStaffStatusProcedure;
import mc.sayda.creraces.procedures.UndeadSummonsSetModeProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SummoningStaffItem extends Item {
	public SummoningStaffItem() {
		super(new Item.Properties());
	}

	/**
	 * The stack comes from the superclass result, which is returned unchanged after the procedure
	 * runs.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		UndeadSummonsSetModeProcedure.execute(world, x, y, z, entity, itemstack);
		return ar;
	}

	/**
	 * After the superclass call, the procedure runs with no world, slot or selected flag, so it
	 * works from the entity and stack alone.
	 */
	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);
		SummoningStaffStatusProcedure.execute(entity, itemstack);
	}
}
