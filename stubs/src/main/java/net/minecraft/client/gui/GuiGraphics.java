// Stand-in for the game's GUI drawing context: nothing is rendered; each texture blit and text drawn
// is kept, in order, so the host can print what a screen or the HUD drew.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public record Drawn(String what, int x, int y, int width, int height) {
	}

	public final List<Drawn> drawn = new ArrayList<>();

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawn.add(new Drawn("texture " + texture + (u != 0 || v != 0 ? " from " + (int) u + "," + (int) v : ""), x, y, width, height));
	}
}
