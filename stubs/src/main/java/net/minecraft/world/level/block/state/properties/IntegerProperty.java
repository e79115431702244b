// Stand-in for the game's IntegerProperty: a block state property over a range of ints.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends Property<Integer> {
	protected IntegerProperty(String name, List<Integer> values) {
		super(name, values);
	}

	// create
	public static IntegerProperty m_61631_(String name, int min, int max) {
		// The game throws unless 0 <= min < max; this stub never does.
		List<Integer> values = new ArrayList<>();
		for (int i = min; i <= max; i++)
			values.add(i);
		return new IntegerProperty(name, values);
	}
}
