/*
 * A block with no overrides; behavior comes only from Block and its properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BlueMushroomBlock extends Block {
	public BlueMushroomBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
