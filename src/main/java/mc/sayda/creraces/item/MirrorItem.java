/*
 * Item whose m_7203_ override gives MirrorForceOpenProcedure the world, the user's three
 * coordinates and the user.
 */
package mc.sayda.creraces.item;

import mc.sayda.creraces.procedures.MirrorForceOpenProcedure;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MirrorItem extends Item {
	public MirrorItem() {
		super(new Item.Properties());
	}

	/**
	 * The procedure runs on every call, whatever result the superclass produced. That result is
	 * returned unchanged, so the procedure cannot alter what the caller gets back.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		InteractionResultHolder<ItemStack> ar = super.m_7203_(world, entity, hand);
		ItemStack itemstack = ar.m_19095_();
		double x = entity.m_20185_();
		double y = entity.m_20186_();
		double z = entity.m_20189_();
		MirrorForceOpenProcedure.execute(world, x, y, z, entity);
		return ar;
	}
}
