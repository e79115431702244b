/*
 * A block with no overrides; all of its behavior comes from Block and the given properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DwarfCrystalBud3Block extends Block {
	public DwarfCrystalBud3Block() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
