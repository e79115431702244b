// Stand-in for the game's BlockPlaceContext: a player placing a block at a position, against a face,
// in the player's level.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class BlockPlaceContext extends UseOnContext {
	public BlockPlaceContext(Player player, InteractionHand hand, BlockPos pos, Direction clickedFace) {
		// The position is not offset by the face, unlike the game.
		super(player, hand, pos, clickedFace);
	}
}
