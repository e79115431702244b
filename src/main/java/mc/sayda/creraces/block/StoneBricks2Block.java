/*
 * Plain block built from default properties, inheriting everything from Block.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StoneBricks2Block extends Block {
	public StoneBricks2Block() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
