/*
 * Plain block with default properties, no block entity, no ticking and no use handler.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MonolithBlock extends Block {
	public MonolithBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
