// Stand-in for Forge's NetworkHooks: openScreen closes the player's open menu, makes the provider's
// menu and sets it as the player's open menu (no client screen is opened here).
package net.minecraftforge.network;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
	private static int lastContainerId;

	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
		if (player.f_36096_ != player.f_36095_)
			player.m_6915_();
		lastContainerId = lastContainerId % 100 + 1;
		AbstractContainerMenu menu = containerSupplier.m_7208_(lastContainerId, player.m_150109_(), player);
		if (menu != null)
			player.f_36096_ = menu;
	}
}
