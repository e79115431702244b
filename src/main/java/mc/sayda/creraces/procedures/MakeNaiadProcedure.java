/*
 * Turns an entity into the Naiad race in one pass. First it writes race numbers into the
 * player-variables capability. It then applies race attribute modifiers whose UUIDs are derived
 * from fixed names, sets ability cooldown attributes from the Nymph configuration, grants two
 * advancements and, when enabled, runs addon equip commands as the entity. Only while the
 * capability says no race has been chosen yet, it announces the change, hands out a starting
 * effect and item, runs an init function and then sets that flag. A datapack function runs at the
 * end of every call.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

public class MakeNaiadProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// The capability setters run in order and each one syncs on its own, so this first
			// block triggers the first of four syncs. If the entity has no such capability,
			// ifPresent skips each block silently and no value is stored.
			double _setval = (double) 9.2;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// Faction, RaceRanking and ResourceBar are all set to 1 each time this procedure runs,
			// overwriting any earlier values.
			double _setval = (double) 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (double) 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceRanking = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (double) 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// From here the entity is cast to LivingEntity without a check, so callers must pass a
		// living entity. The UUID comes from UUID.nameUUIDFromBytes over the UTF-8 bytes of the
		// parsed location string. It is therefore the same on every call and every server, and the
		// guard and the add build identical modifiers. Math.round turns the configured health into
		// a whole number, so a configured 7.5 becomes 8.
		if (!((LivingEntity) (entity)).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round(NymphCommonConfiguration.NAIADHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) (entity)).m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
					"modifier", Math.round(NymphCommonConfiguration.NAIADHP.get()), AttributeModifier.Operation.ADDITION));
		}
		// Luck uses a hard-coded amount of 60 instead of a configuration value. Its UUID comes
		// from the name race_luck, which keeps it apart from the health modifier.
		if (!((LivingEntity) (entity)).m_21051_(Attributes.f_22286_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", 60, AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) (entity)).m_21051_(Attributes.f_22286_).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
					"modifier", 60, AttributeModifier.Operation.ADDITION));
		}
		// The swim modifier adds a fixed 1 to the Forge swim-speed attribute and is keyed by the
		// name race_swim.
		if (!((LivingEntity) (entity)).m_21051_(ForgeMod.SWIM_SPEED.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_swim".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", 1, AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) (entity)).m_21051_(ForgeMod.SWIM_SPEED.get()).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_swim".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
					"modifier", 1, AttributeModifier.Operation.ADDITION));
		}
		// Height and width take their amounts straight from configuration without rounding, so
		// fractional values pass through unchanged.
		if (!((LivingEntity) (entity)).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", NymphCommonConfiguration.NAIADHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) (entity)).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
					"modifier", NymphCommonConfiguration.NAIADHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) (entity)).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", NymphCommonConfiguration.NAIADWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) (entity)).m_21051_(CreracesModAttributes.WIDTH.get()).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
					"modifier", NymphCommonConfiguration.NAIADWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// Each cooldown step first needs an instanceof LivingEntity match and then a second check
		// on the attribute map. Only when both hold does it store the Naiad configuration value,
		// so an entity failing either check keeps its current setting.
		if (entity instanceof LivingEntity _livingEntity0 && _livingEntity0.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livingEntity0.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(NymphCommonConfiguration.NAIADPASSIVE.get());
		if (entity instanceof LivingEntity _livingEntity1 && _livingEntity1.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity1.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(NymphCommonConfiguration.NAIADA1.get());
		if (entity instanceof LivingEntity _livingEntity2 && _livingEntity2.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity2.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(NymphCommonConfiguration.NAIADA2.get());
		if (entity instanceof LivingEntity _livingEntity3 && _livingEntity3.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity3.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(NymphCommonConfiguration.NAIADA3.get());
		if (entity instanceof LivingEntity _livingEntity4 && _livingEntity4.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity4.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(NymphCommonConfiguration.NAIADA4.get());
		// This step runs only when the twilight_lib mod is loaded. It looks up the mining_penalty
		// attribute in the Forge registry by name and gives it 0.
		if (ModList.get().isLoaded("twilight_lib"))
			((LivingEntity) (entity)).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:mining_penalty"))).m_22100_(0);
		// The played_nymph advancement is looked up on the server's advancement list. Unless the
		// progress check passes, every criterion name the progress yields is awarded one at a
		// time.
		if (entity instanceof ServerPlayer _plr) {
			Advancement _adv = _plr.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_nymph"));
			AdvancementProgress _ap = _plr.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_())
				for (String criteria : _ap.m_8219_())
					_plr.m_8960_().m_135988_(_adv, criteria);
		}
		// The same award pattern then runs for played_naiad, so one call can grant both the family
		// and the sub-race advancements.
		if (entity instanceof ServerPlayer _plr) {
			Advancement _adv = _plr.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_naiad"));
			AdvancementProgress _ap = _plr.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_())
				for (String criteria : _ap.m_8219_())
					_plr.m_8960_().m_135988_(_adv, criteria);
		}
		// RACEADDONS gates all four equip commands. LOREADDONS is checked only inside it and adds
		// the body and chest commands, while moss and naiad_body need RACEADDONS alone.
		if (CreracesCommonConfiguration.RACEADDONS.get()) {
			if (CreracesCommonConfiguration.LOREADDONS.get()) {
				{
					Entity ent = entity;
					// The command source is built around the entity, so @s means that entity, and
					// it carries permission level 4. The two-part guard skips the command unless a
					// server is reachable from the entity.
					if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null)
						ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, ent.m_20182_(), ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null, 4,
										ent.m_7755_().getString(), ent.m_5446_(), ent.m_9236_().m_7654_(), ent),
								"twilightlib addons equip body @s true");
				}
				{
					Entity ent = entity;
					if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null)
						ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, ent.m_20182_(), ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null, 4,
										ent.m_7755_().getString(), ent.m_5446_(), ent.m_9236_().m_7654_(), ent),
								"twilightlib addons equip chest @s true");
				}
			}
			{
				Entity ent = entity;
				if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null)
					ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, ent.m_20182_(), ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null, 4,
									ent.m_7755_().getString(), ent.m_5446_(), ent.m_9236_().m_7654_(), ent),
							"twilightlib addons equip moss @s true");
			}
			{
				Entity ent = entity;
				if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null)
					ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, ent.m_20182_(), ent.m_20155_(), ent.m_9236_() instanceof ServerLevel ? (ServerLevel) ent.m_9236_() : null, 4,
									ent.m_7755_().getString(), ent.m_5446_(), ent.m_9236_().m_7654_(), ent),
							"twilightlib addons equip naiad_body @s true");
			}
		}
		// orElseGet falls back to a fresh PlayerVariables, so an entity without the capability
		// does not throw here. Everything in this block is the one-time setup for a first race
		// choice.
		if (!entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).HasChoosenRace) {
			// The broadcast goes through the world's server player list to all players. It reads
			// as the entity's display name followed by "is now a Naiad (Nymphs)".
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_()
						.m_240416_(Component.m_237113_(entity.m_5446_().getString() + " is now a " + ("Naiad (Nymphs)")), false);
			// 6000 ticks is 300 seconds at the standard 20 ticks per second. The effect is applied
			// at amplifier 0, and both trailing flags are false.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_NAIAD.get(), 6000, 0, false, false));
			if (entity instanceof Player _player) {
				// One oceanic statue is given with Forge's ItemHandlerHelper.giveItemToPlayer,
				// which drops the stack at the player when the inventory has no room.
				ItemStack _setstack = new ItemStack(CreracesModBlocks.OCEANIC_STATUE.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			{
				Entity ent = entity;
				if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
					// The make_naiad_init function is looked up by name and runs with the entity
					// as its source only if it exists. A missing function is skipped without an
					// error.
					Optional<CommandFunction> function = ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_naiad_init"));
					if (function.isPresent())
						ent.m_20194_().m_129890_().m_136112_(function.get(), ent.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// HasChoosenRace is set only after the one-time steps above have run. Later calls
				// therefore fail the check at the start of the block and skip the broadcast,
				// effect, item and init function.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// RaceUpdate is also set to true here, and it is synced like the other capability
				// values.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// make_naiad runs on every call, outside the one-time block. On a first choice it
			// therefore runs after make_naiad_init and after the flags have been set.
			Entity ent = entity;
			if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
				Optional<CommandFunction> function = ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_naiad"));
				if (function.isPresent())
					ent.m_20194_().m_129890_().m_136112_(function.get(), ent.m_20203_());
			}
		}
	}
}
