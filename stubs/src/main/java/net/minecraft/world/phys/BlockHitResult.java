// Stand-in for the game's BlockHitResult: where a ray met a block, or the block it ended in.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
	private final BlockPos pos;
	private final boolean miss;

	public BlockHitResult(BlockPos pos, boolean miss) {
		this.pos = pos;
		this.miss = miss;
	}

	// getBlockPos
	public BlockPos m_82425_() {
		return pos;
	}

	public boolean isMiss() {
		return miss;
	}
}
