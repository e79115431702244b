/*
 * A block with no overrides; all behavior comes from Block and its properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DarkOrbBlock extends Block {
	public DarkOrbBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
