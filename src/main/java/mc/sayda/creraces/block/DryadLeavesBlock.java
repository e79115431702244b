/*
 * Block that, after the superclass handling in m_141947_, passes the entity to
 * DryadTreeProtectionProcedure. Only the entity is passed, not the world or the position, so the
 * procedure gets no block coordinates from here.
 */
package mc.sayda.creraces.block;

import mc.sayda.creraces.procedures.DryadTreeProtectionProcedure;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DryadLeavesBlock extends Block {
	public DryadLeavesBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}

	@Override
	public void m_141947_(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
		super.m_141947_(world, pos, blockstate, entity);
		DryadTreeProtectionProcedure.execute(entity);
	}
}
