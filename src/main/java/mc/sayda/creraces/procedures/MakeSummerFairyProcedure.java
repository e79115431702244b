/*
 * Turns an entity into a Summer Fairy. It stores the race value in the player-variables
 * capability, adds fixed-UUID modifiers for health, height, width and speed, sets five cooldown
 * maxima from FairyCommonConfiguration, then calls MakeFairyProcedure. For server players it
 * grants every criterion of the played_summer_fairy advancement, and for players it updates an
 * ability flag. Only while HasChoosenRace is unset does it take the first-choice path: leaving the
 * pocket dimension, announcing the race, calling RespawnRaceProcedure, running the init function
 * and setting HasChoosenRace and RaceUpdate. The creraces:make_summer_fairy function then runs at
 * the end of every call that does not return early.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.FairyCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Keeps no state of its own, and every configuration value is read with get() during the call, so
 * a changed config applies on the next call.
 */
public class MakeSummerFairyProcedure {

    /**
     * A null entity is ignored. Any other entity must be a LivingEntity, because the modifier
     * blocks cast it without a check and another type would throw ClassCastException. x, y and z
     * are only passed on to RespawnRaceProcedure.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null)
            return;
        // IsRace is set and synced at once; for an entity without the capability the Optional is
        // empty and ifPresent does nothing.
        double isRace = 5.4;
        entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            capability.IsRace = isRace;
            capability.syncPlayerVariables(entity);
        });
        // Each modifier UUID comes from UUID.nameUUIDFromBytes on the UTF-8 bytes of a fixed id,
        // so every call builds the same UUID for race_health. m_22125_ is called only when
        // m_22109_ with that modifier is false. Math.round turns the configured health into a
        // whole number, e.g. 3.5 becomes 4 and 3.4 becomes 3.
        if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
                .m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
                        "modifier", Math.round(FairyCommonConfiguration.SUMMERFAIRYHP.get()), AttributeModifier.Operation.ADDITION))) {
            ((LivingEntity) entity).m_21051_(Attributes.f_22276_)
                    .m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
                            "modifier", Math.round(FairyCommonConfiguration.SUMMERFAIRYHP.get()), AttributeModifier.Operation.ADDITION));
        }
        // Height and width use the configured values unrounded, each under its own UUID built from
        // race_height and race_width, so they never share the health UUID.
        if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
                .m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
                        "modifier", FairyCommonConfiguration.SUMMERFAIRYHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
            ((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
                    .m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
                            "modifier", FairyCommonConfiguration.SUMMERFAIRYHEIGHT.get(), AttributeModifier.Operation.ADDITION));
        }
        if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
                .m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
                        "modifier", FairyCommonConfiguration.SUMMERFAIRYWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
            ((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
                    .m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
                            "modifier", FairyCommonConfiguration.SUMMERFAIRYWIDTH.get(), AttributeModifier.Operation.ADDITION));
        }
        // Speed uses a constant -0.04 rather than a config value, with the same test-then-add
        // pattern under the race_speed UUID.
        if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_)
                .m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
                        "modifier", -0.04, AttributeModifier.Operation.ADDITION))) {
            ((LivingEntity) entity).m_21051_(Attributes.f_22279_)
                    .m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
                            "modifier", -0.04, AttributeModifier.Operation.ADDITION));
        }
        // For each of the five cooldown maxima, m_22100_ sets the configured number only when
        // m_21204_().m_22171_ holds for that attribute. Otherwise the value is left as it was and
        // no error is raised.
        if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())) {
            _livingEntity.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(FairyCommonConfiguration.SUMMERFAIRYPASSIVE.get());
        }
        if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())) {
            _livingEntity.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(FairyCommonConfiguration.SUMMERFAIRYA1.get());
        }
        if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())) {
            _livingEntity.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(FairyCommonConfiguration.SUMMERFAIRYA2.get());
        }
        if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())) {
            _livingEntity.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(FairyCommonConfiguration.SUMMERFAIRYA3.get());
        }
        if (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())) {
            _livingEntity.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(FairyCommonConfiguration.SUMMERFAIRYA4.get());
        }
        // The shared MakeFairyProcedure runs after the summer-specific modifiers and cooldowns are
        // in place, and it receives only world and entity.
        MakeFairyProcedure.execute(world, entity);
        if (entity instanceof ServerPlayer _player) {
            // The advancement is looked up by a fixed id. When m_8193_ is false, every criterion
            // name from m_8219_ is passed to m_135988_, so all of it is granted in one call.
            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_summer_fairy"));
            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
            if (!_ap.m_8193_()) {
                for (String criteria : _ap.m_8219_())
                    _player.m_8960_().m_135988_(_adv, criteria);
            }
        }
        if (entity instanceof Player _player) {
            // The ability field is set to the negation of m_20071_, and m_6885_ follows right
            // after that change.
            _player.m_150110_().f_35936_ = !(entity.m_20071_());
            _player.m_6885_();
        }
        // An entity without the capability is tested against a newly built PlayerVariables, so the
        // branch then depends on that object's default HasChoosenRace.
        if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
            // Leaving the pocket dimension: back to survival in the overworld, at the player's spawn point
            if (("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
                if (entity instanceof ServerPlayer _player)
                    _player.m_143403_(GameType.SURVIVAL);
                // This move runs only on the server side. The return exits all of execute, so if
                // the player were already in the destination level, the announcement, respawn,
                // flags and both functions would be skipped.
                if (entity instanceof ServerPlayer _serverPlayer && !_serverPlayer.m_9236_().m_5776_()) {
                    ResourceKey<Level> destinationType = Level.f_46428_;
                    if (_serverPlayer.m_9236_().m_46472_() == destinationType)
                        return;
                    ServerLevel nextLevel = _serverPlayer.f_8924_.m_129880_(destinationType);
                    // If the server has no level for that key, no packets are sent and m_8999_ is
                    // skipped, but the teleport below still runs.
                    if (nextLevel != null) {
                        // The packets bracket the move: the game event comes before m_8999_, then
                        // abilities, each active effect and the 1032 level event come after.
                        // m_8999_ keeps the current coordinates and rotation.
                        _serverPlayer.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0.0F));
                        _serverPlayer.m_8999_(nextLevel, _serverPlayer.m_20185_(), _serverPlayer.m_20186_(), _serverPlayer.m_20189_(), _serverPlayer.m_146908_(), _serverPlayer.m_146909_());
                        _serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_serverPlayer.m_150110_()));
                        for (MobEffectInstance _effectinstance : _serverPlayer.m_21220_())
                            _serverPlayer.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_serverPlayer.m_19879_(), _effectinstance));
                        _serverPlayer.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
                    }
                }
                // Each axis picks its value the same way. For a server player whose m_8963_ equals
                // its current dimension and whose m_8961_ is not null, it uses that position's
                // component; otherwise it uses the matching value from m_6106_. Other entities get
                // 0.0. After m_8999_ the current dimension is the destination, so a stored
                // position there at (10, 64, -5) gives (10, 64, -5).
                entity.m_6021_((entity instanceof ServerPlayer _srcPlr && !_srcPlr.m_9236_().m_5776_())
                        ? _srcPlr.m_8963_().equals(_srcPlr.m_9236_().m_46472_()) && _srcPlr.m_8961_() != null
                        ? _srcPlr.m_8961_().m_123341_()
                        : _srcPlr.m_9236_().m_6106_().m_6789_() : 0.0,
                        (entity instanceof ServerPlayer _srcPlr && !_srcPlr.m_9236_().m_5776_())
                                ? _srcPlr.m_8963_().equals(_srcPlr.m_9236_().m_46472_()) && _srcPlr.m_8961_() != null
                                ? _srcPlr.m_8961_().m_123342_()
                                : _srcPlr.m_9236_().m_6106_().m_6527_() : 0.0,
                        (entity instanceof ServerPlayer _srcPlr && !_srcPlr.m_9236_().m_5776_())
                                ? _srcPlr.m_8963_().equals(_srcPlr.m_9236_().m_46472_()) && _srcPlr.m_8961_() != null
                                ? _srcPlr.m_8961_().m_123343_()
                                : _srcPlr.m_9236_().m_6106_().m_6526_() : 0.0);
                // m_9774_ receives the same three coordinates, computed again by identical
                // expressions, plus the rotation from m_146908_ and m_146909_.
                if (entity instanceof ServerPlayer _serverPlayer)
                    _serverPlayer.f_8906_.m_9774_((entity instanceof ServerPlayer _srcPlr && !_srcPlr.m_9236_().m_5776_())
                            ? _srcPlr.m_8963_().equals(_srcPlr.m_9236_().m_46472_()) && _srcPlr.m_8961_() != null
                            ? _srcPlr.m_8961_().m_123341_()
                            : _srcPlr.m_9236_().m_6106_().m_6789_() : 0.0,
                            (entity instanceof ServerPlayer _srcPlr && !_srcPlr.m_9236_().m_5776_())
                                    ? _srcPlr.m_8963_().equals(_srcPlr.m_9236_().m_46472_()) && _srcPlr.m_8961_() != null
                                    ? _srcPlr.m_8961_().m_123342_()
                                    : _srcPlr.m_9236_().m_6106_().m_6527_() : 0.0,
                            (entity instanceof ServerPlayer _srcPlr && !_srcPlr.m_9236_().m_5776_())
                                    ? _srcPlr.m_8963_().equals(_srcPlr.m_9236_().m_46472_()) && _srcPlr.m_8961_() != null
                                    ? _srcPlr.m_8961_().m_123343_()
                                    : _srcPlr.m_9236_().m_6106_().m_6526_() : 0.0,
                            entity.m_146908_(), entity.m_146909_());
            }
            // The message is the display name, a space and the fixed text, e.g. name followed by "
            // is now a Summer Fairy". It is sent only on the server side and only when a server
            // exists.
            if (!world.m_5776_() && world.m_7654_() != null)
                world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " " + ("is now a Summer Fairy"))), false);
            // RespawnRaceProcedure runs after any pocket-dimension move, so it sees the entity's
            // updated position and dimension.
            RespawnRaceProcedure.execute(world, x, y, z, entity);
            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
                // The init function runs only on this first-choice path. If no function has that
                // id, the Optional is empty and nothing runs.
                Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_summer_fairy_init"));
                if (_fopt.isPresent())
                    entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
            }
            // m_6915_ is called for players only, and before either flag is written.
            if (entity instanceof Player _player)
                _player.m_6915_();
            {
                // HasChoosenRace is set true and synced, so later calls skip this whole branch
                // while it stays true.
                boolean _setval = true;
                entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.HasChoosenRace = _setval;
                    capability.syncPlayerVariables(entity);
                });
            }
            {
                // RaceUpdate is set true in a separate step with its own sync call.
                boolean _setval = true;
                entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                    capability.RaceUpdate = _setval;
                    capability.syncPlayerVariables(entity);
                });
            }
        }
        // make_summer_fairy runs last on every call, whether or not the race was just chosen. A
        // missing function is skipped.
        if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
            Optional<CommandFunction> _fopt = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_summer_fairy"));
            if (_fopt.isPresent())
                entity.m_20194_().m_129890_().m_136112_(_fopt.get(), entity.m_20203_());
        }
    }
}
