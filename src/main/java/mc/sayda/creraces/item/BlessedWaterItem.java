package mc.sayda.creraces.item;

import mc.sayda.creraces.init.CreracesModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;

public class BlessedWaterItem extends Item {
	public BlessedWaterItem() {
		super(new Item.Properties().m_41487_(1));
	}

	/**
	 * Empties the bucket as a bucket does: the blessed water goes beside the face clicked, and the
	 * hand keeps the empty bucket unless the player builds instantly.
	 */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
		context.m_43725_().m_7731_(pos, CreracesModBlocks.BLESSED_WATER.get().m_49966_(), 11);
		// With no player in the context, the block is still placed and no hand is touched.
		if (context.m_43723_() != null && !context.m_43723_().m_150110_().f_35937_)
			context.m_43723_().m_21008_(context.m_43724_(), new ItemStack(Items.f_42446_));
		// Returns SUCCESS unconditionally once the block is set, on either side.
		return InteractionResult.SUCCESS;
	}
}
