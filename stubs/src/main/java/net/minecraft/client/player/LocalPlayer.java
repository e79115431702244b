// Stand-in for the game's client-side player, the one Minecraft.m_91087_().f_91074_ holds.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

public class LocalPlayer extends Player {
	public LocalPlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}

	// closeContainer: tells the server, and closes the menu and the screen here
	@Override
	public void m_6915_() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		ServerPlayer serverPlayer = server == null ? null : server.m_6846_().m_11259_(m_20148_());
		// Skipped when there is no server player, but the game always sends the close packet.
		if (serverPlayer != null)
			SimpleChannel.toServer(serverPlayer::doCloseContainer);
		clientSideCloseContainer();
	}

	/** The menu and the screen close on the client only, as when the server has closed the menu. */
	public void clientSideCloseContainer() {
		super.m_6915_();
		Minecraft.m_91087_().setScreen(null);
	}
}
