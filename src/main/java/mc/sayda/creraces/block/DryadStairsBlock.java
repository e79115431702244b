/*
 * A block with no overrides; all behavior comes from Block and its properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DryadStairsBlock extends Block {
	public DryadStairsBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
