// Stand-in for the game's client: holds the local player, the client level and the connection.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer f_91074_;
	public ClientLevel f_91073_;
	// gameRenderer
	public final GameRenderer f_91063_ = new GameRenderer();
	private final ClientPacketListener connection = new ClientPacketListener();

	public final Font font = new Font();
	/** The key bindings registered on RegisterKeyMappingsEvent (the game's options keep them). */
	public final List<KeyMapping> keyMappings = new ArrayList<>();
	/** The screen shown, or null. */
	public Screen screen;

	/** Shows the screen (null for none), sized to the window. */
	public void setScreen(Screen screen) {
		// The old screen is not told it is removed, as it is in the game.
		this.screen = screen;
		if (screen != null) {
			Window window = new Window();
			screen.init(this, window.m_85445_(), window.m_85446_());
		}
	}

	public static Minecraft m_91087_() {
		return INSTANCE;
	}

	public ClientPacketListener m_91403_() {
		return connection;
	}
}
