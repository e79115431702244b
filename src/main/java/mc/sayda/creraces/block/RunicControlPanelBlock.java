package mc.sayda.creraces.block;

import mc.sayda.creraces.block.entity.RunicControlPanelBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class RunicControlPanelBlock extends Block implements EntityBlock {
	public RunicControlPanelBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new RunicControlPanelBlockEntity(pos, state);
	}
}
