/*
 * Block that runs ToxicSurpriseActivateProcedure with its coordinates and the touching entity from
 * two separate entity callbacks, and creates a ToxicSurpriseBlockEntity for each placed block. The
 * two callbacks pass identical arguments to the procedure.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.block.entity.ToxicSurpriseBlockEntity;
import mc.sayda.creraces.procedures.ToxicSurpriseActivateProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ToxicSurpriseBlock extends Block implements EntityBlock {
	public ToxicSurpriseBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	/**
	 * Callback that takes the level first. The superclass runs before the procedure, so its
	 * default handling comes first.
	 */
	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		super.m_141947_(world, pos, blockstate, entity);
		ToxicSurpriseActivateProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
	}

	/**
	 * Callback that takes the state first. It runs the same procedure with the same arguments, so
	 * either callback firing triggers the effect.
	 */
	@Override
	public void m_7892_(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
		super.m_7892_(blockstate, world, pos, entity);
		ToxicSurpriseActivateProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
	}

	/**
	 * Makes a fresh entity from the given position and state for each placed block.
	 */
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		return new ToxicSurpriseBlockEntity(pos, state);
	}
}
