// Stand-in for the game's Fluids: the fluids a position can hold.
package net.minecraft.world.level.material;

public class Fluids {
	public static final Fluid f_76191_ = new Fluid(); // EMPTY
	public static final FlowingFluid f_76193_ = new FlowingFluid(); // WATER
}
