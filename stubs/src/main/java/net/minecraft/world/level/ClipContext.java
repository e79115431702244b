// Stand-in for the game's ClipContext: a ray from one point to another that stops at blocks.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	final Vec3 from;
	final Vec3 to;

	/**
	 * Block, fluid and entity are ignored, unlike the game.
	 */
	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
	}

	/** Which shape of a block stops the ray; here every block that is not air. */
	public enum Block {
		OUTLINE
	}

	/** Which fluids stop the ray; the stand-in has none. */
	public enum Fluid {
		NONE
	}
}
