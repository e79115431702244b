/*
 * Supplies a sapling grower whose feature choice never varies: it ignores the random source and
 * the hasFlower flag and always builds the key from the id creraces:dryad_tree.
 */
package mc.sayda.creraces.block.grower;

import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class DryadSaplingTreeGrower extends AbstractTreeGrower {
	@Override
	protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource randomSource, boolean hasFlower) {
		return FeatureUtils.m_255087_("creraces:dryad_tree");
	}
}
