/*
 * Declares a plain block with default properties and no behaviour of its own.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ScorchedOakLogBlock extends Block {
	public ScorchedOakLogBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
