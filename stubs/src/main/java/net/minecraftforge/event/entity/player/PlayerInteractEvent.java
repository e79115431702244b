// Stand-in for Forge's PlayerInteractEvent: a player's right-click, here with an item in the air.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent extends PlayerEvent {
	public PlayerInteractEvent(Player player) {
		super(player);
	}

	/** The player right-clicks with the item in hand, before the item's use. */
	public static class RightClickItem extends PlayerInteractEvent {
		public RightClickItem(Player player) {
			super(player);
		}
	}
}
