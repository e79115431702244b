// Stand-in for the game's Fluid: a kind of fluid (none, or water).
package net.minecraft.world.level.material;

public class Fluid {
}
