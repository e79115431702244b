// Stand-in for the game's RandomSource: a source of random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
	private final Random random;

	private RandomSource(Random random) {
		this.random = random;
	}

	/** create: a new source with a random seed. */
	public static RandomSource m_216327_() {
		return new RandomSource(new Random());
	}

	/** nextFloat: uniform in [0, 1). */
	public float m_188501_() {
		return random.nextFloat();
	}

	/** A uniform int in [0, bound). */
	public int nextInt(int bound) {
		return random.nextInt(bound);
	}
}
