/*
 * A block with default properties and no use handler, block entity or ticking.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RatkinWorkstationBlock extends Block {
	public RatkinWorkstationBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
