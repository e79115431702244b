/*
 * A block with no overrides; everything comes from Block and the constructor's properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DryadPlanksBlock extends Block {
	public DryadPlanksBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
