// Stand-in for the game's Direction: the six sides of a block, each along one axis.
package net.minecraft.core;

public enum Direction {
	DOWN(Axis.Y),
	UP(Axis.Y),
	NORTH(Axis.Z),
	SOUTH(Axis.Z),
	WEST(Axis.X),
	EAST(Axis.X);

	private final Axis axis;

	Direction(Axis axis) {
		this.axis = axis;
	}

	public Axis m_122434_() {
		return axis;
	}

	public enum Axis {
		X, Y, Z;

		/** The lower-case name, as block state files write the axis ("x", "y", "z"). */
		@Override
		public String toString() {
			return name().toLowerCase(java.util.Locale.ROOT);
		}
	}
}
