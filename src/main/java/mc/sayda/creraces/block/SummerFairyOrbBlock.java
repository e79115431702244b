package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SummerFairyOrbBlock extends Block {
	public SummerFairyOrbBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
