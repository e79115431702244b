/*
 * Places a TOXIC_SURPRISE block at the caster's position when the RACEGRIEFING game rule is on and
 * that block is in the forge:air tag. It first plays a wool sound and gives the caster a 100-tick
 * effect. After placing, on the server, it stores the caster's UUID as "source" and its raceTeam
 * in the new block entity's persistent data. It then starts the A2 cooldown. With the rule off a
 * player is told so; a non-air spot does nothing and charges no cooldown.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModGameRules;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class PixieA2Procedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The position is read once, so the sound, the placed block and the stored tags all use
		// the same block, found by rounding each coordinate down.
		double dX = 0;
		double dY = 0;
		double dZ = 0;
		dX = entity.m_20185_();
		dY = entity.m_20186_();
		dZ = entity.m_20189_();
		if ((world.m_6106_().m_5470_()).m_46207_(CreracesModGameRules.RACEGRIEFING)) {
			// Any block in the forge:air tag counts as free space; anything else makes the ability
			// do nothing.
			if ((world.m_8055_(BlockPos.m_274561_(dX, dY, dZ))).m_204336_(BlockTags.create(ResourceLocation.parse("forge:air")))) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null,
								BlockPos.m_274561_(dX, dY, dZ),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.wool.place")), SoundSource.BLOCKS, (float) 1, (float) 1);
					} else {
						_level.m_7785_(dX, dY, dZ, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.wool.place")), SoundSource.BLOCKS, (float) 1, (float) 1,
								false);
					}
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100, 0, false, false));
				// Flag 3 notifies neighbours and sends the change to clients.
				world.m_7731_(BlockPos.m_274561_(dX, dY, dZ), CreracesModBlocks.TOXIC_SURPRISE.get().m_49966_(), 3);
				// The block entity is fetched after the block is set, so it exists only if
				// TOXIC_SURPRISE provides one. Without it the tags are skipped, but the block
				// update is still sent.
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(dX, dY, dZ);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("source", entity.m_20149_());
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				if (!world.m_5776_()) {
					BlockPos _bp = BlockPos.m_274561_(dX, dY, dZ);
					BlockEntity _blockEntity = world.m_7702_(_bp);
					BlockState _bs = world.m_8055_(_bp);
					if (_blockEntity != null)
						_blockEntity.getPersistentData().m_128359_("raceTeam", (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).raceTeam);
					if (world instanceof Level _level)
						_level.m_7260_(_bp, _bs, _bs, 3);
				}
				// The cooldown length is the MAX_A2_CD attribute value, or 0 when the entity is
				// not living or lacks that attribute.
				SetA2CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())
						? _livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
						: 0);
			}
		} else {
			// Passing false sends the message to chat rather than the action bar, and only from
			// the server so it shows once.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("RaceGriefing is currently set to false! Contact your server mod/admin about this issue"), false);
		}
	}
}
