// Stand-in for the game's AbstractTreeGrower: what a sapling grows into.
package net.minecraft.world.level.block.grower;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public abstract class AbstractTreeGrower {
	/** getConfiguredFeature: the tree to grow, or null for none. */
	protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers);

	/**
	 * The sapling makes way for the configured feature its key names (from the data files); when
	 * there is none, or it cannot be placed, the sapling stays.
	 */
	public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
		// The game passes whether flowers are near; this stub always passes false.
		ResourceKey<ConfiguredFeature<?, ?>> key = m_213888_(random, false);
		ConfiguredFeature<?, ?> feature = key == null ? null : ConfiguredFeature.fromData(key.m_135782_());
		if (feature == null)
			return false;
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 4);
		if (feature.place(level, random, pos))
			return true;
		level.m_7731_(pos, state, 4);
		return false;
	}
}
