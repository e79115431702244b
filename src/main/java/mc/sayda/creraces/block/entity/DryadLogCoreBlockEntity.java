/*
 * Stateless block entity: its only code passes the DRYAD_LOG_CORE registered type, plus the given
 * position and state, to BlockEntity.
 */
package mc.sayda.creraces.block.entity;

import mc.sayda.creraces.init.CreracesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DryadLogCoreBlockEntity extends BlockEntity {
	public DryadLogCoreBlockEntity(BlockPos position, BlockState state) {
		super(CreracesModBlockEntities.DRYAD_LOG_CORE.get(), position, state);
	}
}
