/*
 * Sets the tree location for an entity whose race value is 9.3. With no stored location (dx, dy,
 * dz all zero) and a block below in either the forge:dirt or minecraft:dirt tag, it stores x, y +
 * 1 and z in the capability. It then swaps the block below for a Dryad root that keeps any
 * matching state properties, writes the team and entity id into the root's block entity and sends
 * status messages. With a location already stored it only refreshes CALL_DRYAD; any other race
 * value does nothing.
 */
package mc.sayda.creraces.procedures;

import java.util.Map;

import mc.sayda.creraces.CreracesMod;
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
import net.minecraft.world.level.block.state.properties.Property;

public class DryadTreeSetLocationProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.3) {
			if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dx == 0
					&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dy == 0
					&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).dz == 0) {
				// Unlike the sapling claim, either dirt tag is accepted and an existing Dryad root
				// below is not refused.
				if ((world.m_8055_(BlockPos.m_274561_(x, (y - 1), z)).m_204336_(BlockTags.create(ResourceLocation.parse("forge:dirt")))
						|| world.m_8055_(BlockPos.m_274561_(x, (y - 1), z)).m_204336_(BlockTags.create(ResourceLocation.parse("minecraft:dirt"))))) {
					{
						double _setval = x + (0.0 / 2);
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.dx = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// dy is stored as y + 1, one above the given position, while the root
						// itself is placed at y - 1.
						double _setval = y + 1;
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
					{
						BlockPos _bp = BlockPos.m_274561_(x, (y - 1), z);
						BlockState _bso = CreracesModBlocks.DRYAD_ROOT.get().m_49966_();
						BlockState _bsn = world.m_8055_(_bp);
						// carry over matching properties from the replaced block
						for (Map.Entry<Property<?>, Comparable<?>> entry : _bsn.m_61148_().entrySet()) {
							Property _property = _bso.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
							if (_property != null && _bso.m_61143_(_property) != null)
								try {
									_bso = (BlockState) _bso.m_61124_(_property, (Comparable) entry.getValue());
								} catch (Exception e) {
								}
						}
						world.m_7731_(_bp, _bso, 3);
					}
					if (!world.m_5776_()) {
						BlockPos _bp = BlockPos.m_274561_(x, (y - 1), z);
						BlockEntity _blockEntity = world.m_7702_(_bp);
						BlockState _bs = world.m_8055_(_bp);
						// raceTeam here comes from the capability, not from the entity's
						// persistent data.
						if (_blockEntity != null)
							_blockEntity.getPersistentData()
									.m_128359_("raceTeam", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new).raceTeam));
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
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_(("Dryad Sapling \u00A7aClaimed\u00A7f!")), true);
					// Queued on the server work delay of 60, so this overlay hint comes after the
					// claim message instead of replacing it at once.
					CreracesMod.queueServerWork(60, () -> {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Sneak click the sapling to be able to apply bonemeal to it!"), true);
					});
					// The refresh hint goes to chat (overlay flag false) and only when UseHints is
					// set.
					if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).UseHints) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_(("Right-click the sapling to refresh the Call of the Forest effect!")), false);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Make sure the block beneath is a type of Dirt Block!"), true);
				}
			} else {
				// A location is already stored, so this call just refreshes CALL_DRYAD for 6000
				// ticks (about 5 minutes) with visible off.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_DRYAD.get(), 6000, 0, false, false));
			}
		}
	}
}
