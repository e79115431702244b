/*
 * A bare block type with default properties and nothing overridden beyond the base Block.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class LandmineActiveBlock extends Block {
	public LandmineActiveBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
