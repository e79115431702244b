// Stand-in for the game's shader program handle; nothing is rendered here.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
