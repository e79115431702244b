/*
 * A block with no overrides; everything it does comes from Block and its properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DryadExpansionPanelBlock extends Block {
	public DryadExpansionPanelBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
