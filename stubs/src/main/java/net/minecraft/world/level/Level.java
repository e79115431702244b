// Stand-in for the game's Level: block states, block entities, entities and players, game and day time, rain.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelAccessor {
	// overworld / the nether / the end
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
	public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));
	public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end"));
	private static final int MAX_BUILD_HEIGHT = 320;

	// random
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	private final RegistryAccess registryAccess = new RegistryAccess();
	private final LevelData levelData = new LevelData();
	private final RecipeManager recipeManager = new RecipeManager();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	protected final List<Entity> entities = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private long gameTime;
	private long dayTime;
	private boolean raining;

	public Level(ResourceKey<Level> dimension, boolean clientSide) {
		this.dimension = dimension;
		this.clientSide = clientSide;
	}

	// isClientSide
	public boolean m_5776_() {
		return clientSide;
	}

	// dimension
	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	// getServer: none for a plain level
	public MinecraftServer m_7654_() {
		// Null even for a server level here; the game's server levels return their server.
		return null;
	}

	// registryAccess
	public RegistryAccess m_9598_() {
		return registryAccess;
	}

	// getLevelData
	public LevelData m_6106_() {
		return levelData;
	}

	// getRandom
	public RandomSource m_213780_() {
		return f_46441_;
	}

	// getRecipeManager
	public RecipeManager m_7465_() {
		return recipeManager;
	}

	// ---- time

	public long getGameTime() {
		return gameTime;
	}

	public long getDayTime() {
		return dayTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

	/** One tick of time passes. */
	protected void tickTime() {
		gameTime++;
		dayTime++;
	}

	// isDay: the sky is bright enough (as the game computes its sky darkness, without weather);
	// the nether and the end have no day
	public boolean m_46461_() {
		if (dimension.equals(f_46429_) || dimension.equals(f_46430_))
			return false;
		return skyDarken() < 4;
	}

	private int skyDarken() {
		double dayFraction = (dayTime / 24000.0 - 0.25) - Math.floor(dayTime / 24000.0 - 0.25);
		double timeOfDay = (dayFraction * 2.0 + (0.5 - Math.cos(dayFraction * Math.PI) / 2.0)) / 3.0;
		double brightness = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(timeOfDay * Math.PI * 2)));
		return (int) ((1.0 - brightness) * 11.0);
	}

	// getMaxLocalRawBrightness: the sky's light where the sky is seen (no block gives light here)
	public int m_46803_(BlockPos pos) {
		if (dimension.equals(f_46429_) || dimension.equals(f_46430_) || !m_46861_(pos))
			return 0;
		return 15 - skyDarken();
	}

	// ---- weather

	public void setRaining(boolean raining) {
		this.raining = raining;
	}

	/** It rains at the position: the level's weather is rain and the sky is seen from there. */
	public boolean isRainingAt(BlockPos pos) {
		return raining && m_46861_(pos);
	}

	// ---- blocks

	// getBlockState: air where nothing was set
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : Blocks.f_50016_.m_49966_();
	}

	// getFluidState: the fluid the block at the position holds, as its block says
	public FluidState m_6425_(BlockPos pos) {
		BlockState state = m_8055_(pos);
		return state.m_60734_().m_5888_(state);
	}

	// setBlock: a block entity goes away with its block, or follows the new state of the same block
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		// Flags are ignored, neighbours get no update and the old block's onRemove is not called,
		// unlike the game.
		BlockState old = m_8055_(pos);
		if (old == state)
			return false;
		if (state.m_60734_() == Blocks.f_50016_)
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		BlockEntity blockEntity = blockEntities.get(pos);
		if (blockEntity != null) {
			if (old.m_60734_() != state.m_60734_())
				blockEntities.remove(pos);
			else
				blockEntity.setBlockState(state);
		}
		if (state.m_60734_() instanceof EntityBlock entityBlock && !blockEntities.containsKey(pos))
			setBlockEntity(entityBlock.m_142194_(pos, state));
		if (!clientSide && state.m_60734_() != Blocks.f_50016_)
			state.m_60734_().m_6807_(state, this, pos, old, false);
		return true;
	}

	// destroyBlock: the block becomes air (no drops here)
	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		if (m_8055_(pos).m_60734_() == Blocks.f_50016_)
			return false;
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	// getBlockEntity
	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	/** Places a block entity at its position. */
	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	// sendBlockUpdated: nothing to send to
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	/** scheduleTick: asks for the block's tick at the position after the delay, if the block is still there then. */
	public void m_186460_(BlockPos pos, Block block, int delay) {
		// A repeat for the same position and block is queued again; the game ignores it.
		scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
	}

	/** Runs the block ticks that are due. */
	protected void tickBlocks() {
		List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.time() <= gameTime).toList();
		scheduledTicks.removeAll(due);
		for (ScheduledTick t : due)
			if (m_8055_(t.pos()).m_60734_() == t.block() && this instanceof ServerLevel serverLevel)
				t.block().m_213897_(m_8055_(t.pos()), serverLevel, t.pos(), f_46441_);
	}

	private record ScheduledTick(BlockPos pos, Block block, long time) {
	}

	// clip: the first block that is not air on the way from the start to the end, else a miss at the end
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 step = context.to.m_82549_(context.from.m_82490_(-1));
		double length = Math.sqrt(step.f_82479_ * step.f_82479_ + step.f_82480_ * step.f_82480_ + step.f_82481_ * step.f_82481_);
		// Sampled every 0.05 along the ray, so a corner it only grazes can be missed, unlike the
		// game's exact walk.
		for (double d = 0; d <= length; d += 0.05) {
			Vec3 at = context.from.m_82549_(step.m_82490_(length == 0 ? 0 : d / length));
			BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
			if (m_8055_(pos).m_60734_() != Blocks.f_50016_)
				return new BlockHitResult(pos, false);
		}
		return new BlockHitResult(BlockPos.m_274561_(context.to.f_82479_, context.to.f_82480_, context.to.f_82481_), true);
	}

	// canSeeSky: no block other than air above the position
	public boolean m_46861_(BlockPos pos) {
		// Glass counts as cover here, though in the game sky light passes it.
		for (BlockPos other : blocks.keySet())
			if (other.m_123341_() == pos.m_123341_() && other.m_123343_() == pos.m_123343_() && other.m_123342_() > pos.m_123342_()
					&& other.m_123342_() < MAX_BUILD_HEIGHT)
				return false;
		return true;
	}

	// ---- entities

	// addFreshEntity
	public boolean m_7967_(Entity entity) {
		if (entities.contains(entity))
			return false;
		entity.setLevel(this);
		entities.add(entity);
		if (entity instanceof Player player)
			players.add(player);
		return true;
	}

	/** Takes an entity out of this level. */
	public void removeEntity(Entity entity) {
		entities.remove(entity);
		players.remove(entity);
	}

	// getEntitiesOfClass: entities of the class whose box meets the given one
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities)
			if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity)))
				found.add(type.cast(entity));
		return found;
	}

	// players
	public List<? extends Player> m_6907_() {
		return players;
	}

	// ---- sounds and explosions

	// playSound: nothing is heard here
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	// playLocalSound
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
	}

	// explode: hurts the entities around the point as the game does, blocks are left alone
	public void m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
		if (clientSide)
			return;
		double reach = radius * 2.0;
		AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
		ResourceKey<DamageType> type = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(source instanceof Player ? "player_explosion" : "explosion"));
		DamageSource damage = new DamageSource(registryAccess.m_175515_(Registries.f_268580_).m_246971_(type), source);
		for (Entity entity : m_6443_(Entity.class, box, e -> e != source)) {
			double dx = entity.m_20185_() - x, dy = entity.m_20188_() - y, dz = entity.m_20189_() - z;
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz) / reach;
			if (distance > 1.0)
				continue;
			// Unlike the game, blocks in between give no cover and no knockback is applied.
			double impact = 1.0 - distance;
			entity.m_6469_(damage, (float) (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + dimension.m_135782_() + "]";
	}

	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}
}
