/*
 * Declares a plain block with default properties and no use, tick or entity.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StoneBricksGen1Block extends Block {
	public StoneBricksGen1Block() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
