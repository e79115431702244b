// Stand-in for the game's SaplingBlock: a sapling with a growth stage that grows into its grower's tree.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * No random tick here: unlike the game, it grows only through advanceTree.
 */
public class SaplingBlock extends Block {
	public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 1);
	private final AbstractTreeGrower treeGrower;

	public SaplingBlock(AbstractTreeGrower treeGrower, BlockBehaviour.Properties properties) {
		super(properties);
		this.treeGrower = treeGrower;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(STAGE);
	}

	/** Bone meal takes on a sapling 45% of the time, as in the game. */
	public boolean isBonemealSuccess(RandomSource random) {
		return random.m_188501_() < 0.45F;
	}

	/** The first stage only marks the sapling; the next grows the tree. */
	public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
		if (state.m_61143_(STAGE) == 0)
			level.m_7731_(pos, state.m_61124_(STAGE, 1), 4);
		else
			treeGrower.growTree(level, pos, state, random);
	}
}
