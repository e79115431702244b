/*
 * Claims a Dryad sapling spot for an entity whose race value is 9.3, that has no stored location
 * (dx, dy and dz all zero) and that is in the overworld. If the block under the given position is
 * in the minecraft:dirt tag and is not already a Dryad root, the capability stores that block's
 * position. The block then becomes a Dryad root tagged with the entity's team and id, a long
 * CALL_DRYAD effect is given and a confirmation is shown. Otherwise a hint about dirt is shown.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class DryadSaplingGrowProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each condition does its own capability lookup. A missing capability falls back to a new
		// PlayerVariables, so its default field values decide the test. The dimension is matched
		// through the text form of the level's key.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.3
				&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dx == 0
				&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dy == 0
				&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dz == 0
				&& ("" + entity.m_9236_().m_46472_())
						.equals("ResourceKey[minecraft:dimension / minecraft:overworld]")) {
			// Both the tag test and the root test look at y - 1, the block the entity stands on,
			// so claiming on an existing root is refused.
			if (world.m_8055_(BlockPos.m_274561_(x, (y - 1), z)).m_204336_(BlockTags.create(ResourceLocation.parse("minecraft:dirt")))
					&& !(world.m_8055_(BlockPos.m_274561_(x, (y - 1), z)).m_60734_() == CreracesModBlocks.DRYAD_ROOT.get())) {
				{
					double _setval = x + (0.0 / 2);
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dx = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					// dy is stored as y - 1, the root's own height, while dx and dz keep x and z
					// unchanged.
					double _setval = y - 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dy = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = z + (0.0 / 2);
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.dz = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// Flag 3 updates neighbours and sends the change to clients. The block entity read
				// below exists only if the root block provides one.
				world.m_7731_(BlockPos.m_274561_(x, (y - 1), z), CreracesModBlocks.DRYAD_ROOT.get().m_49966_(), 3);
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(x, (y - 1), z);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					// raceTeam here is copied from the entity's persistent data, not from the
					// capability.
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("raceTeam", (entity.getPersistentData().m_128461_("raceTeam")));
					// Re-sending the position with the same old and new state pushes the changed
					// block entity data out.
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(x, (y - 1), z);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("source", (entity.m_20149_()));
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// 36000 ticks is about 30 minutes at 20 ticks per second, with ambient and visible
				// both off.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_DRYAD.get(), 36000, 0, false, false));
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_(("Dryad Sapling \u00A7aClaimed\u00A7f!")), true);
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Make sure the block beneath is a type of DIRT block!"), true);
			}
		}
	}
}
