// Stand-in for the game's MapColor: the colour a block shows on maps.
package net.minecraft.world.level.material;

public class MapColor {
	public static final MapColor NONE = new MapColor(0, 0);
	public static final MapColor f_283947_ = new MapColor(29, 1644825); // black

	private final int id;
	private final int color;

	private MapColor(int id, int color) {
		this.id = id;
		this.color = color;
	}
}
