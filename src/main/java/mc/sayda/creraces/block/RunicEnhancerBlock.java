/*
 * Declares a block with default properties and no overridden behaviour.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RunicEnhancerBlock extends Block {
	public RunicEnhancerBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
