/*
 * Moves an entity that uses the block at (x, y, z), choosing among three paths by m_6144_ and by
 * who the entity is. With m_6144_ false, a race-13 entity recorded as the block's owner links the
 * block. A block whose hNum is 0 gets the owner's px/py/pz, and one whose hNum is 1 gets dx/dy/dz.
 * These are written into the block entity's persistent data as dX/dY/dZ, and the owner is moved
 * there. Any other entity reads dX/dY/dZ back from the block and is moved there, so the block only
 * works for others after its owner has used it once. With m_6144_ true, a race-13 entity is sent
 * next to the den center whose coordinates RatSceptreSetCenterProcedure stores in the map
 * variables.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RatHoleTeleportationProcedure {

	/**
	 * Every teleport below calls m_6021_ on the entity. For a ServerPlayer it also calls m_9774_
	 * on f_8906_ with the same coordinates, passing the entity's own m_146908_ and m_146909_
	 * values.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Set only on the den path; it stays 0 on every other path.
		double random = 0;
		if (!entity.m_6144_()) {
			// Owner test: the block's owner string must equal the entity's m_20149_() and the
			// entity must be race 13. With no block entity at the position, getBlockNBTString
			// supplies an empty string for the comparison. Failing either condition sends the
			// entity down the visitor branch below.
			if (getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "owner").equals((entity.m_20149_()))
					&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).IsRace == 13) {
				// All three p-coordinates at zero means no target is recorded for hole 0, so the
				// player only gets the reminder text. The hole-1 check further down is a separate
				// if, not part of this chain, so it still runs when px, py and pz are zero.
				// Because hNum is read again unchanged, the hole-0 and hole-1 teleports never both
				// run.
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).px == 0
						&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).py == 0
						&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).pz == 0) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Make sure to place the second hole! (or re-place it)"), true);
				} else if (getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "hNum") == 0) {
					// Hole 0 links to the player's stored p-coordinates
					if (!world.m_5776_()) {
						// Each of the three writes repeats the m_5776_ check and looks up the
						// block entity afresh, skipping the write when it is missing. It then
						// calls m_7260_ with the same state as old and new and flag 3. The dX
						// written here is what the visitor branch later reads back.
						BlockPos _bp = BlockPos.m_274561_(x, y, z);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128347_("dX",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).px);
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
					if (!world.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(x, y, z);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128347_("dY",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).py);
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
					if (!world.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(x, y, z);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128347_("dZ",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).pz);
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
					// Only the writes are guarded by m_5776_; the owner is moved regardless.
					Entity _ent = entity;
					_ent.m_6021_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).px, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).py, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).pz);
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).px, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).py, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).pz, _ent.m_146908_(), _ent.m_146909_());
				}
				// Hole 1 links to the player's stored d-coordinates
				if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dx != 0
						|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dy != 0
						|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dz != 0)
						&& getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "hNum") == 1) {
					// Same three writes as for hole 0, but with dx, dy and dz, so a visitor at a
					// hole numbered 1 is later sent to the d-coordinates.
					if (!world.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(x, y, z);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128347_("dX",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dx);
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
					if (!world.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(x, y, z);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128347_("dY",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dy);
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
					if (!world.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(x, y, z);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						if (_blockEntity != null)
							_blockEntity.getPersistentData().m_128347_("dZ",
									(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dz);
						if (world instanceof Level _level)
							_level.m_7260_(_bp, _bs, _bs, 3);
					}
					// The owner is moved to the d-coordinates just recorded, again without an
					// m_5776_ check.
					Entity _ent = entity;
					_ent.m_6021_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dx, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dy, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dz);
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dx, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dy, (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).dz, _ent.m_146908_(), _ent.m_146909_());
				}
			} else {
				// Visitor path: stored dX, dY and dZ all at zero means the owner has not yet used
				// this block to record a destination.
				if (getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dX") == 0
						&& getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dY") == 0
						&& getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dZ") == 0) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Make sure the owner has linked both holes! "), true);
				} else {
					// The destination is read from the block three times for m_6021_ and three
					// more times for m_9774_; both sets read the same stored values.
					Entity _ent = entity;
					_ent.m_6021_(getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dX"),
							getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dY"),
							getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dZ"));
					if (_ent instanceof ServerPlayer _serverPlayer) {
						_serverPlayer.f_8906_.m_9774_(getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dX"),
								getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dY"),
								getBlockNBTNumber(world, BlockPos.m_274561_(x, y, z), "dZ"),
								_ent.m_146908_(), _ent.m_146909_());
					}
				}
			}
		} else {
			// Only race 13 can reach the den; other entities get no message on this path.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace == 13) {
				// A den at all-zero coordinates counts as not placed, the same test
				// RatSceptreSetCenterProcedure applies before storing one.
				if (CreracesModVariables.MapVariables.get(world).ratdenX == 0 && CreracesModVariables.MapVariables.get(world).ratdenY == 0 && CreracesModVariables.MapVariables.get(world).ratdenZ == 0) {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("The Rat den hasn't been placed yet!"), true);
				} else {
					// Arrive on a random side next to the den center
					random = Mth.m_216271_(RandomSource.m_216327_(), 0, 3);
					// random comes from Mth.m_216271_ with bounds 0 and 3. The branches map 0 to
					// +1 on X, 1 to +1 on Z, 2 to -1 on X and anything else to -1 on Z. Each
					// horizontal coordinate is passed through Math.round and then gets 0.5 added.
					// For example, ratdenX 10, ratdenZ -4 and a pick of 0 give x 11.5 and z -3.5
					// at height ratdenY.
					if (random <= 0) {
						{
							Entity _ent = entity;
							_ent.m_6021_(Math.round(((CreracesModVariables.MapVariables.get(world).ratdenX) + 1D)) + 0.5, CreracesModVariables.MapVariables.get(world).ratdenY, Math.round(((CreracesModVariables.MapVariables.get(world).ratdenZ) + 0D)) + 0.5);
							if (_ent instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9774_(Math.round(((CreracesModVariables.MapVariables.get(world).ratdenX) + 1D)) + 0.5, CreracesModVariables.MapVariables.get(world).ratdenY, Math.round(((CreracesModVariables.MapVariables.get(world).ratdenZ) + 0D)) + 0.5, _ent.m_146908_(), _ent.m_146909_());
						}
					} else if (random <= 1) {
						{
							Entity _ent = entity;
							_ent.m_6021_(Math.round(((CreracesModVariables.MapVariables.get(world).ratdenX) + 0D)) + 0.5, CreracesModVariables.MapVariables.get(world).ratdenY, Math.round(((CreracesModVariables.MapVariables.get(world).ratdenZ) + 1D)) + 0.5);
							if (_ent instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9774_(Math.round(((CreracesModVariables.MapVariables.get(world).ratdenX) + 0D)) + 0.5, CreracesModVariables.MapVariables.get(world).ratdenY, Math.round(((CreracesModVariables.MapVariables.get(world).ratdenZ) + 1D)) + 0.5, _ent.m_146908_(), _ent.m_146909_());
						}
					} else if (random <= 2) {
						{
							Entity _ent = entity;
							_ent.m_6021_(Math.round(((CreracesModVariables.MapVariables.get(world).ratdenX) - 1D)) + 0.5, CreracesModVariables.MapVariables.get(world).ratdenY, Math.round(((CreracesModVariables.MapVariables.get(world).ratdenZ) + 0D)) + 0.5);
							if (_ent instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9774_(Math.round(((CreracesModVariables.MapVariables.get(world).ratdenX) - 1D)) + 0.5, CreracesModVariables.MapVariables.get(world).ratdenY, Math.round(((CreracesModVariables.MapVariables.get(world).ratdenZ) + 0D)) + 0.5, _ent.m_146908_(), _ent.m_146909_());
						}
					} else {
						{
							Entity _ent = entity;
							_ent.m_6021_(Math.round(((CreracesModVariables.MapVariables.get(world).ratdenX) - 0D)) + 0.5, CreracesModVariables.MapVariables.get(world).ratdenY, Math.round(((CreracesModVariables.MapVariables.get(world).ratdenZ) - 1D)) + 0.5);
							if (_ent instanceof ServerPlayer _serverPlayer)
								_serverPlayer.f_8906_.m_9774_(Math.round(((CreracesModVariables.MapVariables.get(world).ratdenX) - 0D)) + 0.5, CreracesModVariables.MapVariables.get(world).ratdenY, Math.round(((CreracesModVariables.MapVariables.get(world).ratdenZ) - 1D)) + 0.5, _ent.m_146908_(), _ent.m_146909_());
						}
					}
					// Sent after whichever of the four teleports ran.
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Welcome to the Rat den!"), true);
				}
			}
		}
	}

	/**
	 * Returns the string under tag from the block entity's persistent data, or an empty string
	 * when there is no block entity at pos.
	 */
	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		if (world.m_7702_(pos) != null) {
			return world.m_7702_(pos).getPersistentData().m_128461_(tag);
		} else {
			return "";
		}
	}

	/**
	 * Returns the number under tag, or -1 when there is no block entity, so the hNum tests for 0
	 * and for 1 both fail at such a position.
	 */
	private static double getBlockNBTNumber(LevelAccessor world, BlockPos pos, String tag) {
		if (world.m_7702_(pos) != null) {
			return world.m_7702_(pos).getPersistentData().m_128459_(tag);
		} else {
			return -1;
		}
	}

}
