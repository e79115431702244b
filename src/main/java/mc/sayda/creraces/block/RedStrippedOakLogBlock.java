/*
 * A bare block with default properties; it overrides nothing and defines no state properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RedStrippedOakLogBlock extends Block {
	public RedStrippedOakLogBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
