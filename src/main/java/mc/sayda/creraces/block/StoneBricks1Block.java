/*
 * Declares a bare block type with default properties and no behaviour added.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StoneBricks1Block extends Block {
	public StoneBricks1Block() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
