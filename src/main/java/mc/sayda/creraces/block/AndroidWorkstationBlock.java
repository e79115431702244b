/*
 * Plain block that carries a block entity: m_142194_ returns a new AndroidWorkstationBlockEntity
 * built from the given position and state, so per-block data lives in that entity.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.block.entity.AndroidWorkstationBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class AndroidWorkstationBlock extends Block implements EntityBlock {
	public AndroidWorkstationBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new AndroidWorkstationBlockEntity(pos, state);
	}
}
