// Stand-in for the game's FlowingFluid: a fluid that has a source state (water).
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
	// getSource: the fluid's own state, as a source block holds it
	public FluidState m_76068_(boolean falling) {
		// The falling flag is ignored here; the game keeps it on the state.
		return new FluidState(this);
	}
}
