// Stand-in for the game's Mirror: a flip of a block or structure.
package net.minecraft.world.level.block;

public enum Mirror {
	NONE,
	LEFT_RIGHT,
	FRONT_BACK
}
