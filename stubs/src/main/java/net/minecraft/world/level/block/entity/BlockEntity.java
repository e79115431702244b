// Stand-in for the game's BlockEntity: the extra data of one placed block, with Forge's persistent data tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class BlockEntity extends CapabilityProvider<BlockEntity> {
	private final BlockEntityType<?> type;
	private final BlockPos pos;
	private BlockState state;
	private final CompoundTag persistentData = new CompoundTag();

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		this.pos = pos;
		this.state = state;
	}

	public BlockPos getBlockPos() {
		return pos;
	}

	/** Follows the block's state when the level changes it in place. */
	public void setBlockState(BlockState state) {
		this.state = state;
	}

	/** Forge's tag for data that mods keep on the block entity. */
	public CompoundTag getPersistentData() {
		return persistentData;
	}
}
