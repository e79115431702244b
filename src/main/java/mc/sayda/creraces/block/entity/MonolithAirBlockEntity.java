/*
 * Block entity with no members beyond its constructor, which pairs the MONOLITH_AIR registered
 * type with the given position and state.
 */
package mc.sayda.creraces.block.entity;

import mc.sayda.creraces.init.CreracesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MonolithAirBlockEntity extends BlockEntity {
	public MonolithAirBlockEntity(BlockPos position, BlockState state) {
		super(CreracesModBlockEntities.MONOLITH_AIR.get(), position, state);
	}
}
