/*
 * Block that hands each entity reported to m_7892_ to BlessedWaterEffectProcedure after the
 * superclass handling. The procedure receives the block's own x, y, z taken from pos, not the
 * entity's position, along with the entity itself.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.procedures.BlessedWaterEffectProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BlessedWaterBlock extends Block {
	public BlessedWaterBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public void m_7892_(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
		super.m_7892_(blockstate, world, pos, entity);
		BlessedWaterEffectProcedure.execute(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), entity);
	}
}
