/*
 * A plain block with default properties and no overridden methods.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StoneBricks0Block extends Block {
	public StoneBricks0Block() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
