/*
 * Block entity that adds no data; its constructor supplies the KITSUNE_SHRINE registered type,
 * with the given position and state, to BlockEntity.
 */
package mc.sayda.creraces.block.entity;

import mc.sayda.creraces.init.CreracesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class KitsuneShrineBlockEntity extends BlockEntity {
	public KitsuneShrineBlockEntity(BlockPos position, BlockState state) {
		super(CreracesModBlockEntities.KITSUNE_SHRINE.get(), position, state);
	}
}
