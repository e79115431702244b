// Stand-in for the game's UseOnContext: a player using the item in a hand on a face of a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
	private final Player player;
	private final InteractionHand hand;
	private final BlockPos pos;
	private final Direction face;

	public UseOnContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
		this.player = player;
		this.hand = hand;
		this.pos = pos;
		this.face = face;
	}

	// getLevel
	public Level m_43725_() {
		// Needs a player here; the game's context stores its level.
		return player.m_9236_();
	}

	// getPlayer
	public Player m_43723_() {
		return player;
	}

	// getClickedPos
	public BlockPos m_8083_() {
		return pos;
	}

	// getClickedFace
	public Direction m_43719_() {
		return face;
	}

	// getHand
	public InteractionHand m_43724_() {
		return hand;
	}

	// getItemInHand
	public ItemStack m_43722_() {
		return player.m_21120_(hand);
	}
}
