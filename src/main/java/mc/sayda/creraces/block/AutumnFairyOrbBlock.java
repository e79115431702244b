package mc.sayda.creraces.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class AutumnFairyOrbBlock extends Block {
	public AutumnFairyOrbBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
