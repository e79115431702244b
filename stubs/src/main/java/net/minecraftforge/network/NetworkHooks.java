// Stand-in for Forge's NetworkHooks: openScreen closes the player's open menu, makes the provider's
// menu and sets it as the player's open menu; the player's client builds its copy of the menu from the
// position and opens the screen registered for its type (MenuScreens), and gets the menu's slots.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
	private static int lastContainerId;

	public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
		if (player.f_36096_ != player.f_36095_)
			player.m_6915_();
		// This counter is shared by all players; Forge keeps one per player.
		lastContainerId = lastContainerId % 100 + 1;
		AbstractContainerMenu menu = containerSupplier.m_7208_(lastContainerId, player.m_150109_(), player);
		if (menu == null)
			return;
		player.f_36096_ = menu;
		Minecraft client = Minecraft.m_91087_();
		if (menu.getType() != null && client.f_91074_ != null && client.f_91074_.m_20148_().equals(player.m_20148_()))
			MenuScreens.open(menu.getType(), client, lastContainerId, containerSupplier.m_5446_(), new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
		if (client.f_91074_ != null && client.f_91074_.f_36096_.containerId == lastContainerId) {
			menu.clientCopy = client.f_91074_.f_36096_;
			menu.m_38946_();
		}
	}
}
