/*
 * Runs the per-call passive logic for race 9.1 entities: config-gated effect commands, standing
 * effects, a passive stack counter driven by the ability toggle, reactions to m_6060_ and
 * TempValue1, effects while CALL_OREAD is absent, and a sneak-to-consume action on held items in
 * the creraces:cobblestones tag. Capability fields are read through orElseGet with a fresh
 * PlayerVariables default. They are written only through ifPresent followed by
 * syncPlayerVariables, so an entity without the capability is read as defaults and never updated.
 * A successful consume hands off to SetA3CooldownProcedure.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.NymphCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class IfOreadProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z,
            Entity entity) {
        if (entity == null)
            return;
        if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.1) {
            if ((CreracesCommonConfiguration.COLDSWEAT.get())) {
                // The command runs at permission level 4 and gives the entity 1000000 seconds of
                // the namespaced insulated effect at amplifier 9, with particles hidden.
                if (world instanceof ServerLevel _level)
                    _level.m_7654_().m_129892_().m_230957_(
                            new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
                                    _level.m_7654_(), null).m_81324_(),
                            "effect give " + entity.m_20149_() + " cold_sweat:insulated 1000000 9 true");
            }
            if ((CreracesCommonConfiguration.VAMPIRISM.get())) {
                // While the VAMPIRISM flag is on, both clear commands strip two namespaced effects
                // from the entity on every call, so those effects cannot stay on this race.
                if (world instanceof ServerLevel _level)
                    _level.m_7654_().m_129892_().m_230957_(
                            new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
                                    _level.m_7654_(), null).m_81324_(),
                            "effect clear " + entity.m_20149_() + " werewolves:lupus_sanguinem");
                if (world instanceof ServerLevel _level)
                    _level.m_7654_().m_129892_().m_230957_(
                            new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
                                    _level.m_7654_(), null).m_81324_(),
                            "effect clear " + entity.m_20149_() + " vampirism:sanguinare");
            }
            // The negated AND re-gives both effects unless f_19595_ and f_19607_ are present
            // together, so having only one still triggers both. Each lasts 1000000 ticks at
            // amplifier 0 with ambient and visible false.
            if (!((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19595_))
                    && (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19607_)))) {
                if ((entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                    livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 1000000, 0, false, false));
                }
                if ((entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                    livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000000, 0, false, false));
                }
            }
            // Fires only when the count is exactly 499. The increment comes later in this same
            // call, so this check sees the value before that call adds to it.
            if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElseGet(CreracesModVariables.PlayerVariables::new).PassiveStacks == 499) {
                // The server and client branches use different level calls with the same sound,
                // SoundSource.PLAYERS, volume 1 and pitch 1.
                if (world instanceof Level _level) {
                    if (!_level.m_5776_()) {
                        _level.m_5594_(null, BlockPos.m_274561_(x, y, z),
                                (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.flintandsteel.use")), SoundSource.PLAYERS,
                                1, 1);
                    } else {
                        _level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("item.flintandsteel.use")),
                                SoundSource.PLAYERS, 1, 1, false);
                    }
                }
                if ((entity instanceof Player _player) && !_player.m_9236_().m_5776_())
                    _player.m_5661_(Component.m_237113_("A2 maxed!"), (true));
            }
            // With the toggle at 1 and PassiveStacks below OREADPASSIVE, each call shows particles
            // and adds one stack. With the toggle at 1 and the cap reached, only particles appear.
            // Example: with a cap of 500, stacks at 499 become 500, and the next call takes the
            // else branch.
            if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElseGet(CreracesModVariables.PlayerVariables::new).RaceAbilityToggle) == 1
                    && ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks < (NymphCommonConfiguration.OREADPASSIVE.get()))) {
                // Particles are placed at the entity's horizontal position, 0.8 above the passed
                // y.
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_175834_, (entity.m_20185_()), (y + 0.8),
                            (entity.m_20189_()), 4, 0.1, 0.1, 0.1, 0.01);
                {
                    // The new value is derived from the orElseGet read but is written only if the
                    // capability exists, and each write is followed by a sync.
                    double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                            .orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks) + 1;
                    entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                        capability.PassiveStacks = _setval;
                        capability.syncPlayerVariables(entity);
                    });
                }
            } else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElseGet(CreracesModVariables.PlayerVariables::new).RaceAbilityToggle) == 1) {
                if (world instanceof ServerLevel _level)
                    _level.m_8767_(ParticleTypes.f_175834_, (entity.m_20185_()), (y + 0.8),
                            (entity.m_20189_()), 4, 0.1, 0.1, 0.1, 0.01);
            }
            if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElseGet(CreracesModVariables.PlayerVariables::new).TempValue1 == 1) {
                // Same negated-AND rule as above. Both 60-tick, amplifier 1 effects are re-applied
                // unless f_19606_ and f_19612_ are both present.
                if (!((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19606_))
                        && (entity instanceof LivingEntity _livEnt1 && _livEnt1.m_21023_(MobEffects.f_19612_)))) {
                    if ((entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 1, false, false));
                    }
                    if ((entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 60, 1, false, false));
                    }
                }
            }
            // While m_6060_ holds, f_19600_ is renewed for 10 ticks at amplifier 1, so it runs out
            // soon after the condition ends.
            if (entity.m_6060_()) {
                if ((entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                    livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 10, 1, false, false));
                }
            }
            // Without CALL_OREAD the entity gets three 100-tick effects, with f_19613_ at
            // amplifier 254. These use the three-argument constructor, so ambient defaults to
            // false and visible to true.
            if (!((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.CALL_OREAD.get())))) {
                if (!world.m_5776_()) {
                    if ((entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
                    }
                    if ((entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 254));
                    }
                    if ((entity instanceof LivingEntity livingEntity) && (!livingEntity.m_9236_().m_5776_())) {
                        livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
                    }
                }
            }
            // RaceString must equal "Active" for any of the consume branches below to run.
            if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .orElseGet(CreracesModVariables.PlayerVariables::new).RaceString).equals("Active")) {
                // All three branches need the held item in creraces:cobblestones and m_6144_ true.
                // The first also needs m_41753_ and UltimateCooldown at or below 0. The second
                // catches m_41753_ while the cooldown is above 0. The third covers m_41753_ being
                // false.
                if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))
                        .m_204117_(ItemTags.create(ResourceLocation.parse("creraces:cobblestones"))) && (entity.m_6144_())
                        && (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41753_())
                        && ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown <= 0)) {
                    ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41774_(1);
                    // One held item has just been removed. For a player, m_38705_ is then given
                    // the current m_38702_ reading plus one.
                    if (entity instanceof Player _player)
                        _player.m_36324_().m_38705_(((entity instanceof Player _plr ? _plr.m_36324_().m_38702_() : 0) + 1));
                    {
                        // RaceAbilityKeep rises by one for each accepted consume.
                        double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep + 1;
                        entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
                            capability.RaceAbilityKeep = _setval;
                            capability.syncPlayerVariables(entity);
                        });
                    }
                    // Passes 10 to SetA3CooldownProcedure. While UltimateCooldown stays above 0,
                    // later sneaking with a valid item gets the wait message instead.
                    SetA3CooldownProcedure.execute(entity, 10);
                } else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))
                        .m_204117_(ItemTags.create(ResourceLocation.parse("creraces:cobblestones"))) && (entity.m_6144_())
                        && (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_)).m_41753_())) {
                    if ((entity instanceof Player _player) && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("Wait " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                                .orElseGet(CreracesModVariables.PlayerVariables::new)).UltimateCooldown + "ticks before you can consume again!"),
                                (true));
                } else if (((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_))
                        .m_204117_(ItemTags.create(ResourceLocation.parse("creraces:cobblestones"))) && (entity.m_6144_())) {
                    if ((entity instanceof Player _player) && !_player.m_9236_().m_5776_())
                        _player.m_5661_(Component.m_237113_("Item isn't stackable"), (true));
                }
            }
        }
    }
}
