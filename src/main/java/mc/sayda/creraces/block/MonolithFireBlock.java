/*
 * Defines a block that runs MonolithEffectProcedure at its own coordinates every 10 game ticks,
 * starting 10 ticks after it is placed. It also gives each placed block its own
 * MonolithFireBlockEntity.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.block.entity.MonolithFireBlockEntity;
import mc.sayda.creraces.procedures.MonolithEffectProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MonolithFireBlock extends Block implements EntityBlock {
	public MonolithFireBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(blockstate, world, pos, oldState, moving);
		// The first scheduled tick, 10 game ticks after placement, sets the repeating effect in
		// motion.
		world.m_186460_(pos, this, 10);
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		MonolithEffectProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
		// Each tick runs the effect and then books the next tick 10 ticks out. At the standard 20
		// ticks per second this gives two runs a second.
		world.m_186460_(pos, this, 10);
	}

	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new MonolithFireBlockEntity(pos, state);
	}
}
