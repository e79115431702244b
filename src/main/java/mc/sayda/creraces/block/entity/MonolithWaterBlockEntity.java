/*
 * Adds no data; constructing one forwards the MONOLITH_WATER registered type, together with the
 * given position and state, to BlockEntity.
 */
package mc.sayda.creraces.block.entity;

import mc.sayda.creraces.init.CreracesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MonolithWaterBlockEntity extends BlockEntity {
	public MonolithWaterBlockEntity(BlockPos position, BlockState state) {
		super(CreracesModBlockEntities.MONOLITH_WATER.get(), position, state);
	}
}
