/*
 * A plain block with default properties and no methods of its own.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class StoneBricks6Block extends Block {
	public StoneBricks6Block() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
