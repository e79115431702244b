// Stand-in for the game's BoneMealItem: used on a sapling, it may advance its growth.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
	public BoneMealItem(Item.Properties properties) {
		super(properties);
	}

	/** useOn: on a sapling, one bone meal is used up and, when it takes, the sapling grows a stage. */
	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		BlockState state = context.m_43725_().m_8055_(context.m_8083_());
		// Only saplings here; the game takes any bonemealable block.
		if (!(state.m_60734_() instanceof SaplingBlock sapling))
			return InteractionResult.PASS;
		if (context.m_43725_() instanceof ServerLevel level) {
			if (sapling.isBonemealSuccess(level.f_46441_))
				sapling.advanceTree(level, context.m_8083_(), state, level.f_46441_);
			context.m_43722_().m_41774_(1);
		}
		return InteractionResult.SUCCESS;
	}
}
