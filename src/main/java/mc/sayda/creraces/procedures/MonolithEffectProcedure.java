/*
 * Runs one pass of a monolith block's logic. It first copies the race team of the entity whose
 * UUID is stored under the block's "source" tag into the block's own "raceTeam" tag. Then it picks
 * one of four monolith blocks at the position and gives that block's pair of effects to nearby
 * living entities whose team matches. All block data is read through getBlockNBTString, so the
 * team written in the first step is the one the second step filters on in the same call.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.BiFunction;

import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MonolithEffectProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Sync the monolith's team with the team of the entity stored as its source
		if (new BiFunction<LevelAccessor, String, Entity>() {
			@Override
			public Entity apply(LevelAccessor world, String uuid) {
				// The UUID lookup only works on a server level. On any other level, or when the
				// stored string is empty or not a valid UUID (UUID.fromString throws), it returns
				// null, so a position with no block entity or no source never syncs.
				if (world instanceof ServerLevel _servLevel) {
					try {
						return _servLevel.m_8791_(UUID.fromString(uuid));
					} catch (Exception e) {
						return null;
					}
				}
				return null;
			}
		}.apply(world, getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "source")) != null
				&& !(new BiFunction<LevelAccessor, String, Entity>() {
					@Override
					public Entity apply(LevelAccessor world, String uuid) {
						// This repeats the lookup to read the source's
						// PLAYER_VARIABLES_CAPABILITY. If the entity lacks the capability,
						// orElseGet supplies a fresh PlayerVariables, so there is still a raceTeam
						// to compare.
						if (world instanceof ServerLevel _servLevel) {
							try {
								return _servLevel.m_8791_(UUID.fromString(uuid));
							} catch (Exception e) {
								return null;
							}
						}
						return null;
					}
				}.apply(world, getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "source"))
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam
								.equals(
										getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam"))
						&& !getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam").equals("")
						&& !world.m_5776_()) {
			// The sync runs only when the stored team is non-empty and differs from the source's
			// current team. A monolith with an empty team is never given one here, and a matching
			// team causes no write. Example: stored "red", source now on "blue", so the tag
			// becomes "blue".
			BlockPos pos = BlockPos.m_274561_(x, y, z);
			BlockEntity _blockEntity = world.m_7702_(pos);
			BlockState _bs = world.m_8055_(pos);
			// Without a block entity there is nowhere to store the tag, so the write is skipped,
			// but the block update below still runs.
			if (_blockEntity != null)
				_blockEntity.getPersistentData()
						.m_128359_("raceTeam",
								(new BiFunction<LevelAccessor, String, Entity>() {
									@Override
									public Entity apply(LevelAccessor world, String uuid) {
										if (world instanceof ServerLevel _servLevel) {
											try {
												return _servLevel.m_8791_(UUID.fromString(uuid));
											} catch (Exception e) {
												return null;
											}
										}
										return null;
									}
								}
										.apply(world,
												getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "source"))
										.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
			// This passes the same state as both old and new with flags 3, so only the
			// block-entity data has changed and the block itself stays as it is.
			if (world instanceof Level _level)
				_level.m_7260_(pos, _bs, _bs, 3);
		}
		// Give the monolith's element effects to entities of its team (or everyone if it has none) within 8 blocks
		if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == CreracesModBlocks.MONOLITH_FIRE.get()) {
			{
				// Inflating a zero-size box by 8 gives a cube, not a sphere, so its corners reach
				// about 13.9 blocks from the center. Entities are sorted nearest-first by squared
				// distance, but the order does not change which entities are affected.
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					// With stored team "red", only entities whose persistent raceTeam is "red"
					// qualify. With stored team "", every entity qualifies whatever its own tag.
					// The block tag is re-read for each entity.
					if ((entityiterator.getPersistentData().m_128461_("raceTeam")
							.equals(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam"))
							|| getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam").equals(""))) {
						// The effect is added only if the entity does not already have it, so a
						// running effect is never extended. Each grant lasts 100 ticks at
						// amplifier 0 with both boolean flags false, and none is given on the
						// client side. Non-living entities pass the team filter but receive
						// nothing.
						if (!(entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_(MobEffects.f_19607_))
								&& entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 100, 0, false, false));
						// The second effect is checked on its own, so an entity that already holds
						// the first still receives the second.
						if (!(entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_(MobEffects.f_19600_))
								&& entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 100, 0, false, false));
					}
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == CreracesModBlocks.MONOLITH_WATER.get()) {
			{
				// This branch uses the same box, ordering and team filter as the first; only the
				// two effects differ.
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if ((entityiterator.getPersistentData().m_128461_("raceTeam")
							.equals(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam"))
							|| getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam").equals(""))) {
						if (!(entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_(MobEffects.f_19592_))
								&& entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 100, 0, false, false));
						if (!(entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_(MobEffects.f_19605_))
								&& entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 0, false, false));
					}
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == CreracesModBlocks.MONOLITH_EARTH.get()) {
			{
				// This branch uses the same scan and filter again with this block's pair of
				// effects; each effect is still skipped while already active.
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if ((entityiterator.getPersistentData().m_128461_("raceTeam")
							.equals(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam"))
							|| getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam").equals(""))) {
						if (!(entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_(MobEffects.f_19606_))
								&& entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0, false, false));
						if (!(entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_(MobEffects.f_19617_))
								&& entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 0, false, false));
					}
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == CreracesModBlocks.MONOLITH_AIR.get()) {
			{
				// This is the last of the four monolith blocks; any other block at the position
				// gets the team sync above but grants no effects.
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world
						.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(8), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if ((entityiterator.getPersistentData().m_128461_("raceTeam")
							.equals(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam"))
							|| getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam").equals(""))) {
						if (!(entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_(MobEffects.f_19598_))
								&& entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 100, 0, false, false));
						if (!(entityiterator instanceof LivingEntity _livEnt
								&& _livEnt.m_21023_(MobEffects.f_19591_))
								&& entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 0, false, false));
					}
				}
			}
		}
	}

	/**
	 * Reads the named string from the block entity's persistent data at pos. When there is no
	 * block entity it returns an empty string, so callers treat a missing block entity the same as
	 * an empty tag.
	 */
	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128461_(tag);
		return "";
	}
}
