// Stand-in for the game's GameRenderer.
package net.minecraft.client.renderer;

public class GameRenderer {
}
