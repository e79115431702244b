/*
 * Declares a block with no use handler or ticking. Its only addition is a
 * RunicSteppingStoneBlockEntity, created for each placed block from that block's position and
 * state.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.block.entity.RunicSteppingStoneBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RunicSteppingStoneBlock extends Block implements EntityBlock {
	public RunicSteppingStoneBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new RunicSteppingStoneBlockEntity(pos, state);
	}
}
