/*
 * A block with no overrides; all of its behavior comes from Block and its properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FairySpruceStairsBlock extends Block {
	public FairySpruceStairsBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
