// Stand-in for the game's Mth: small maths helpers.
package net.minecraft.util;

public class Mth {
	/** nextInt: a uniform int from min to max, both included (min when max is not above it). */
	public static int m_216271_(RandomSource random, int min, int max) {
		return min >= max ? min : random.nextInt(max - min + 1) + min;
	}

	/** clamp */
	public static int m_14045_(int value, int min, int max) {
		return value < min ? min : Math.min(value, max);
	}
}
