// Stand-in for the game's BlockPlaceContext: where and against which face a block is being placed.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext {
	private final BlockPos pos;
	private final Direction clickedFace;

	public BlockPlaceContext(BlockPos pos, Direction clickedFace) {
		this.pos = pos;
		this.clickedFace = clickedFace;
	}

	/** getClickedFace: the face of the neighbour that was clicked. */
	public Direction m_43719_() {
		return clickedFace;
	}
}
