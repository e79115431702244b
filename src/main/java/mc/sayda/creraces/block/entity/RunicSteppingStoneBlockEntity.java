/*
 * Block entity that adds no data, for the RUNIC_STEPPING_STONE registered type; each construction
 * fetches that type and gives it to BlockEntity with the position and state.
 */
package mc.sayda.creraces.block.entity;

import mc.sayda.creraces.init.CreracesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RunicSteppingStoneBlockEntity extends BlockEntity {
	public RunicSteppingStoneBlockEntity(BlockPos position, BlockState state) {
		super(CreracesModBlockEntities.RUNIC_STEPPING_STONE.get(), position, state);
	}
}
