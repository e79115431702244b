/*
 * Declares a block with default properties and nothing overridden at all.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StoneBricks7Block extends Block {
	public StoneBricks7Block() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
