/*
 * A block with no overrides; everything it does comes from Block and its properties.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DwarfCrystalBud0Block extends Block {
	public DwarfCrystalBud0Block() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
