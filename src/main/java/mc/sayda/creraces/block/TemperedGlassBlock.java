/*
 * Plain Block subclass with no behaviour of its own; nothing is set on its properties builder
 * here.
 */
package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class TemperedGlassBlock extends Block {
	public TemperedGlassBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
