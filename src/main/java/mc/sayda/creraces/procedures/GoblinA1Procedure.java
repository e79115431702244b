/*
 * Handles a race ability for IsRace 20, and ignores every other race. When the entity is riding a
 * GoblinAirshipEntity, the call only lifts the vehicle. Otherwise it flips RaceAbilityToggle
 * between 0 and 1. Switching on plays a bell and shows "Taint activated!", and switching off plays
 * a bass note and shows "Taint deactivated!". GoblinSnatchEffectProcedure checks this toggle when
 * the goblin hits something and resets it to 0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.entity.GoblinAirshipEntity;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class GoblinA1Procedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new CreracesModVariables.PlayerVariables())).IsRace == 20) {
            // The vehicle type and the passenger state must both hold. The vehicle keeps its
            // horizontal motion, gets a vertical speed of 0.4, and the toggle is left untouched.
            if ((entity.m_20202_()) instanceof GoblinAirshipEntity && entity.m_20159_()) {
                (entity.m_20202_()).m_20256_(new Vec3((entity.m_20202_()).m_20184_().m_7096_(), 0.4, (entity.m_20202_()).m_20184_().m_7094_()));
            } else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityToggle == 0) {
                // On the server the sound goes to nearby players. On the client it plays locally
                // only.
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.NEUTRAL, 1, 1);
                    } else {
                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")),
                                SoundSource.NEUTRAL, 1, 1, false);
                    }
                }
                if (entity instanceof Player _player) {
                    // The true argument shows the message in the action bar instead of chat.
                    if (!_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("Taint activated!"), true);
                }
                {
                    double _setval = 1;
                    // The write is skipped for an entity without the capability. Each change is
                    // pushed through syncPlayerVariables right after it is set.
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent(capability -> {
                                capability.RaceAbilityToggle = _setval;
                                capability.syncPlayerVariables(entity);
                            });
                }
            } else {
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")),
                                SoundSource.NEUTRAL, 1, 1);
                    } else {
                        _level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")),
                                SoundSource.NEUTRAL, 1, 1, false);
                    }
                }
                if (entity instanceof Player _player) {
                    if (!_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("Taint deactivated!"), true);
                }
                {
                    double _setval = 0;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .ifPresent(capability -> {
                                capability.RaceAbilityToggle = _setval;
                                capability.syncPlayerVariables(entity);
                            });
                }
            }
        }
    }
}
