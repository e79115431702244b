/*
 * Turns a player entity into the Oread race of the mod. It first stores fixed values in the
 * player-variables capability, then adds fixed-identity attribute modifiers and sets cooldown base
 * values from the Nymph config. It then works through the played_nymph and played_oread
 * advancements and, depending on config flags, runs add-on equip commands. A one-time setup block
 * is guarded by the capability's HasChoosenRace flag and sets that flag at its end. The
 * creraces:make_oread function runs last on every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.NymphCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class MakeOreadProcedure {
   /**
    * The world is used only for the broadcast in the first-choice block; every other step reads
    * the level and server from the entity. A null entity returns at once with no effect.
    */
   public static void execute(LevelAccessor world, Entity entity) {
      if (entity != null) {
         // Stored as-is in IsRace. Each of the four capability writes that follow is a separate
         // ifPresent, so an entity without the capability keeps its old values, and each write
         // syncs on its own.
         double isRace = 9.1;
         entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
            CreracesModVariables.PlayerVariables playerVariables = (CreracesModVariables.PlayerVariables)capability;
            playerVariables.IsRace = isRace;
            playerVariables.syncPlayerVariables(entity);
         });
         double faction = (double)1.0F;
         entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
            CreracesModVariables.PlayerVariables playerVariables = (CreracesModVariables.PlayerVariables)capability;
            playerVariables.Faction = faction;
            playerVariables.syncPlayerVariables(entity);
         });
         double raceRanking = (double)1.0F;
         entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
            CreracesModVariables.PlayerVariables playerVariables = (CreracesModVariables.PlayerVariables)capability;
            playerVariables.RaceRanking = raceRanking;
            playerVariables.syncPlayerVariables(entity);
         });
         double resourceBar = (double)1.0F;
         entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
            CreracesModVariables.PlayerVariables playerVariables = (CreracesModVariables.PlayerVariables)capability;
            playerVariables.ResourceBar = resourceBar;
            playerVariables.syncPlayerVariables(entity);
         });
         // Each modifier's UUID comes from UUID.nameUUIDFromBytes over the UTF-8 bytes of a fixed
         // string, so every call builds the same identity. The guarding call and the call inside
         // the block receive equal modifiers. Health is the config value rounded through
         // Math.round, which returns a long that is cast back, so 7.6 becomes 8.0 and 7.4 becomes
         // 7.0.
         if (!((LivingEntity)entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (double)Math.round(((Double)NymphCommonConfiguration.OREADHP.get()).doubleValue()), AttributeModifier.Operation.ADDITION))) {
            ((LivingEntity)entity).m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (double)Math.round(((Double)NymphCommonConfiguration.OREADHP.get()).doubleValue()), AttributeModifier.Operation.ADDITION));
         }

         // Luck uses a fixed 60 rather than a config value, with the same fixed-UUID guard pattern
         // as health.
         if (!((LivingEntity)entity).m_21051_(Attributes.f_22286_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (double)60.0F, AttributeModifier.Operation.ADDITION))) {
            ((LivingEntity)entity).m_21051_(Attributes.f_22286_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (double)60.0F, AttributeModifier.Operation.ADDITION));
         }

         // Height and width take the config doubles unrounded, unlike health, so fractional sizes
         // pass through unchanged.
         if (!((LivingEntity)entity).m_21051_((Attribute)CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", ((Double)NymphCommonConfiguration.OREADHEIGHT.get()).doubleValue(), AttributeModifier.Operation.ADDITION))) {
            ((LivingEntity)entity).m_21051_((Attribute)CreracesModAttributes.HEIGHT.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", ((Double)NymphCommonConfiguration.OREADHEIGHT.get()).doubleValue(), AttributeModifier.Operation.ADDITION));
         }

         if (!((LivingEntity)entity).m_21051_((Attribute)CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", ((Double)NymphCommonConfiguration.OREADWIDTH.get()).doubleValue(), AttributeModifier.Operation.ADDITION))) {
            ((LivingEntity)entity).m_21051_((Attribute)CreracesModAttributes.WIDTH.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", ((Double)NymphCommonConfiguration.OREADWIDTH.get()).doubleValue(), AttributeModifier.Operation.ADDITION));
         }

         // The five cooldown steps set a base value rather than adding a modifier, so repeated
         // calls overwrite the value instead of stacking. Each step runs only when the entity is
         // living and the presence check on its attribute map passes for that attribute; otherwise
         // it is skipped silently.
         if (entity instanceof LivingEntity _livingEntity5 && _livingEntity5.m_21204_().m_22171_((Attribute)CreracesModAttributes.MAX_PASSIVE_CD.get())) {
            _livingEntity5.m_21051_((Attribute)CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(((Double)NymphCommonConfiguration.OREADPASSIVE.get()).doubleValue());
         }

         if (entity instanceof LivingEntity _livingEntity11 && _livingEntity11.m_21204_().m_22171_((Attribute)CreracesModAttributes.MAX_A1_CD.get())) {
            _livingEntity11.m_21051_((Attribute)CreracesModAttributes.MAX_A1_CD.get()).m_22100_(((Double)NymphCommonConfiguration.OREADA1.get()).doubleValue());
         }

         if (entity instanceof LivingEntity _livingEntity17 && _livingEntity17.m_21204_().m_22171_((Attribute)CreracesModAttributes.MAX_A2_CD.get())) {
            _livingEntity17.m_21051_((Attribute)CreracesModAttributes.MAX_A2_CD.get()).m_22100_(((Double)NymphCommonConfiguration.OREADA2.get()).doubleValue());
         }

         if (entity instanceof LivingEntity _livingEntity23 && _livingEntity23.m_21204_().m_22171_((Attribute)CreracesModAttributes.MAX_A3_CD.get())) {
            _livingEntity23.m_21051_((Attribute)CreracesModAttributes.MAX_A3_CD.get()).m_22100_(((Double)NymphCommonConfiguration.OREADA3.get()).doubleValue());
         }

         if (entity instanceof LivingEntity _livingEntity29 && _livingEntity29.m_21204_().m_22171_((Attribute)CreracesModAttributes.MAX_A4_CD.get())) {
            _livingEntity29.m_21051_((Attribute)CreracesModAttributes.MAX_A4_CD.get()).m_22100_(((Double)NymphCommonConfiguration.OREADA4.get()).doubleValue());
         }

         // The check on the progress object gates the loop, so an advancement it reports as done
         // is left alone. Otherwise every criteria string the progress yields is passed with the
         // advancement to the player's tracker. Only ServerPlayer instances reach this block, so
         // nothing happens on the client.
         if (entity instanceof ServerPlayer _player) {
            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_nymph"));
            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
            if (!_ap.m_8193_()) {
               for(String criteria : _ap.m_8219_()) {
                  _player.m_8960_().m_135988_(_adv, criteria);
               }
            }
         }

         // Same pattern as above, for the Oread-specific advancement. Both advancement blocks run
         // on every call, including repeat calls.
         if (entity instanceof ServerPlayer _player) {
            Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_oread"));
            AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
            if (!_ap.m_8193_()) {
               for(String criteria : _ap.m_8219_()) {
                  _player.m_8960_().m_135988_(_adv, criteria);
               }
            }
         }

         // The body and chest equips run only when both RACEADDONS and LOREADDONS are true. The
         // oread_body equip needs only RACEADDONS. Each command is dispatched with permission
         // level 4 and the entity as the source, so @s resolves to this entity.
         if ((Boolean)CreracesCommonConfiguration.RACEADDONS.get()) {
            if ((Boolean)CreracesCommonConfiguration.LOREADDONS.get()) {
               if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
                  // The source's position, rotation, level, name and display name are all taken
                  // from the entity. The level is null when it is not a ServerLevel.
                  entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "twilightlib addons equip body @s true");
               }

               if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
                  entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "twilightlib addons equip chest @s true");
               }
            }

            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               entity.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel)entity.m_9236_() : null, 4, entity.m_7755_().getString(), entity.m_5446_(), entity.m_9236_().m_7654_(), entity), "twilightlib addons equip oread_body @s true");
            }
         }

         // If the capability is missing, orElseGet reads the flag from a freshly built
         // PlayerVariables, so the outcome depends on that class's default. Everything inside runs
         // only while the flag reads false.
         if (!((CreracesModVariables.PlayerVariables)entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
            if (!world.m_5776_() && world.m_7654_() != null) {
               // The broadcast text is the entity's display name followed by a fixed suffix. It is
               // sent only when the world is not client-side and has a server.
               world.m_7654_().m_6846_().m_240416_(Component.m_237113_(entity.m_5446_().getString() + " is now a Oread (Nymphs)"), false);
            }

            // Written before the items, effect and init function, so all of them run after
            // RaceString is Active.
            String RaceString = "Active";
            entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
               CreracesModVariables.PlayerVariables playerVariables = (CreracesModVariables.PlayerVariables)capability;
               playerVariables.RaceString = RaceString;
               playerVariables.syncPlayerVariables(entity);
            });
            if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()) {
               // 6000 ticks is 300 seconds at 20 ticks per second. Amplifier 0 is the lowest
               // level, and both flags false make the effect neither ambient nor visible. It
               // applies only on the server side.
               _entity.m_7292_(new MobEffectInstance((MobEffect)CreracesModMobEffects.CALL_OREAD.get(), 6000, 0, false, false));
            }

            if (entity instanceof Player _player) {
               // The stack is built, copied and set to a count of 1. Forge's ItemHandlerHelper
               // inserts it into the player's inventory and drops it in the world when there is no
               // room.
               ItemStack _toGive = (new ItemStack((ItemLike)CreracesModBlocks.VOLCANIC_IDOL.get())).m_41777_();
               _toGive.m_41764_(1);
               ItemHandlerHelper.giveItemToPlayer(_player, _toGive);
            }

            if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
               // The lookup returns an Optional, and a missing creraces:make_oread_init function
               // is skipped without error. It runs with the entity's own command source, so it
               // happens only on the first choice.
               Optional<CommandFunction> commandfunction = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_oread_init"));
               if (commandfunction.isPresent()) {
                  entity.m_20194_().m_129890_().m_136112_(commandfunction.get(), entity.m_20203_());
               }
            }

            if (entity instanceof Player _player) {
               // This call on the player comes after the init function and before the flags are
               // set.
               _player.m_6915_();
            }

            // Setting HasChoosenRace last makes the whole first-choice block run once. After this
            // write lands in the capability, later calls skip it and redo only the attribute,
            // advancement, add-on and make_oread steps.
            boolean HasChoosenRace = true;
            entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
               CreracesModVariables.PlayerVariables playerVariables = (CreracesModVariables.PlayerVariables)capability;
               playerVariables.HasChoosenRace = HasChoosenRace;
               playerVariables.syncPlayerVariables(entity);
            });
            // RaceUpdate is set to true only on the first choice, and in a separate write that
            // syncs again after HasChoosenRace.
            boolean RaceUpdate = true;
            entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((capability) -> {
               CreracesModVariables.PlayerVariables playerVariables = (CreracesModVariables.PlayerVariables)capability;
               playerVariables.RaceUpdate = RaceUpdate;
               playerVariables.syncPlayerVariables(entity);
            });
         }

         if (!entity.m_9236_().m_5776_() && entity.m_20194_() != null) {
            // Runs on every call, after all attribute and capability changes, so the function sees
            // the final state. If the function is absent, nothing happens.
            Optional<CommandFunction> commandfunction = entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_oread"));
            if (commandfunction.isPresent()) {
               entity.m_20194_().m_129890_().m_136112_(commandfunction.get(), entity.m_20203_());
            }
         }

      }
   }
}
