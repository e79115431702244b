// Stand-in for the game's GUI drawing context: nothing is rendered; each texture blit and text drawn
// is kept, in order, so the host can print what a screen or the HUD drew.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
	public record Drawn(String what, int x, int y, int width, int height) {
	}

	public final List<Drawn> drawn = new ArrayList<>();

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		drawn.add(new Drawn("texture " + texture + (u != 0 || v != 0 ? " from " + (int) u + "," + (int) v : ""), x, y, width, height));
	}

	// drawString of a component
	public void m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		m_280056_(font, text.getString(), x, y, color, dropShadow);
	}

	// drawString
	public void m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
		// Returns nothing; the game's drawString returns the x where the text ends.
		drawn.add(new Drawn("text " + text, x, y, 0, 0));
	}

	// renderComponentTooltip
	public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
		for (Component line : lines)
			drawn.add(new Drawn("tooltip " + line.getString(), mouseX, mouseY, 0, 0));
	}

	// renderTooltip
	public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
		m_280666_(font, List.of(text), mouseX, mouseY);
	}
}
