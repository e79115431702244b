// Stand-in for the game's LevelAccessor: what procedures may ask of a level (blocks, entities, server).
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends BlockGetter {
	// isClientSide
	boolean m_5776_();

	// getServer: null on the client side
	MinecraftServer m_7654_();

	// registryAccess
	RegistryAccess m_9598_();

	// getLevelData
	LevelData m_6106_();

	// getRandom
	RandomSource m_213780_();

	// setBlock
	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	// scheduleTick for a fluid: the stand-in's water does not flow, so its tick has nothing to do
	default void m_186469_(BlockPos pos, Fluid fluid, int delay) {
	}

	// destroyBlock
	boolean m_46961_(BlockPos pos, boolean dropBlock);

	// getMaxLocalRawBrightness
	int m_46803_(BlockPos pos);

	// canSeeSky
	boolean m_46861_(BlockPos pos);

	// addFreshEntity
	boolean m_7967_(Entity entity);

	// getEntitiesOfClass
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

	// players
	List<? extends Player> m_6907_();
}
