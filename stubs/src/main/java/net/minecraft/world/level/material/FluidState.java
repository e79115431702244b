// Stand-in for the game's FluidState: the fluid at a position.
package net.minecraft.world.level.material;

public class FluidState {
	private final Fluid type;

	public FluidState(Fluid type) {
		this.type = type;
	}

	// getType
	public Fluid m_76152_() {
		return type;
	}
}
