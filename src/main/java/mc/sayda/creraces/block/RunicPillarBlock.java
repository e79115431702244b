/*
 * Declares a block with no use handler or ticking. Its only addition is a RunicPillarBlockEntity,
 * created for each placed block with that block's position and state.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.block.entity.RunicPillarBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RunicPillarBlock extends Block implements EntityBlock {
	public RunicPillarBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new RunicPillarBlockEntity(pos, state);
	}
}
