// Stand-in for the game's BlockEntity: the extra data of one placed block, with Forge's persistent data tag, saved to and loaded from a tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public class BlockEntity extends CapabilityProvider<BlockEntity> {
	private final BlockEntityType<?> type;
	private final BlockPos pos;
	private BlockState state;
	private CompoundTag persistentData = new CompoundTag();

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

	// load: reads what saveAdditional wrote
	public void m_142466_(CompoundTag tag) {
		persistentData = tag.m_128469_("ForgeData").copy();
	}

	// saveAdditional
	protected void m_183515_(CompoundTag tag) {
		tag.m_128365_("ForgeData", persistentData.copy());
	}

	// saveWithoutMetadata: the tag the chunk keeps for the block entity when it is saved
	public final CompoundTag m_187480_() {
		CompoundTag tag = new CompoundTag();
		m_183515_(tag);
		return tag;
	}

	/** Forge's tag for data that mods keep on the block entity. */
	public CompoundTag getPersistentData() {
		return persistentData;
	}
}
