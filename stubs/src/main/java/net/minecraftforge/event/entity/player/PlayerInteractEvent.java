// Stand-in for Forge's PlayerInteractEvent: a player's right-click, here with an item in the air.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
	public PlayerInteractEvent(Player player) {
		super(player);
	}

	/** The player right-clicks with the item in a hand, before the item's use. */
	public static class RightClickItem extends PlayerInteractEvent {
		private final InteractionHand hand;

		public RightClickItem(Player player, InteractionHand hand) {
			super(player);
			this.hand = hand;
		}

		public InteractionHand getHand() {
			return hand;
		}
	}
}
