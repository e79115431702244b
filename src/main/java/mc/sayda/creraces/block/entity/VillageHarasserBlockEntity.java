/*
 * VillageHarasserBlock creates one of these for each placed block; it adds no data and just passes
 * the VILLAGE_HARASSER registered type to BlockEntity.
 */
package mc.sayda.creraces.block.entity;

import mc.sayda.creraces.init.CreracesModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class VillageHarasserBlockEntity extends BlockEntity {
	public VillageHarasserBlockEntity(BlockPos position, BlockState state) {
		super(CreracesModBlockEntities.VILLAGE_HARASSER.get(), position, state);
	}
}
