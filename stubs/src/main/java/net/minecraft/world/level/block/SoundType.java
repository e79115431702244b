// Stand-in for the game's SoundType: the sounds a block makes (sounds do nothing here).
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType STONE = new SoundType("stone");
	public static final SoundType f_56736_ = new SoundType("wood"); // WOOD
	public static final SoundType f_56739_ = new SoundType("gravel"); // GRAVEL

	private final String name;

	private SoundType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
