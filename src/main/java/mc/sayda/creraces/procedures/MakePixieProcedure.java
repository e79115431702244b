/*
 * Converts an entity into the Pixie race in a single static call. It first writes race, faction
 * and ranking numbers into the player-variables capability. It then adds named attribute modifiers
 * and sets cooldown base values, taking the amounts from PixieCommonConfiguration or from
 * literals. Next come optional wing, advancement and model-addon steps, gated by config flags, mod
 * presence and side checks. The first-time branch keyed on HasChoosenRace broadcasts a chat line,
 * runs the make_pixie_init function and marks the choice, and the make_pixie function then runs on
 * every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.PixieCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class MakePixieProcedure {
	/**
	 * The values are applied in order, so a later step such as the make_pixie function sees the
	 * modifiers and capability fields already set; the x, y, z position is used only as the origin
	 * of the wings command.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			// Each capability field is written in its own ifPresent block with its own sync, so
			// one call sends several syncs. An entity without the capability skips these writes
			// silently.
			double _setval = (double) 14.1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (double) 2;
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
		// The modifier UUID is name-based (UUID.nameUUIDFromBytes over the UTF-8 bytes of the
		// parsed key), so the same key yields the same UUID on every call. The negated m_22109_
		// test on a modifier built the same way gates the m_22125_ call, so it runs only when
		// m_22109_ returns false. Math.round turns the configured amount into a whole number, e.g.
		// 7.5 becomes 8 and -2.5 becomes -2.
		if (!(((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_((new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_health").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						Math.round((PixieCommonConfiguration.PIXIEHP.get())), AttributeModifier.Operation.ADDITION)))))
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_health").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							Math.round((PixieCommonConfiguration.PIXIEHP.get())), AttributeModifier.Operation.ADDITION));
		// Same keyed pattern as above, with a fixed amount of -2 and the key
		// creraces:race_reach_block; each attribute uses a distinct key, so their UUIDs differ.
		if (!(((LivingEntity) entity).m_21051_(ForgeMod.BLOCK_REACH.get()).m_22109_(
				(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_block").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -2,
						AttributeModifier.Operation.ADDITION)))))
			((LivingEntity) entity).m_21051_(ForgeMod.BLOCK_REACH.get()).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_block").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -2, AttributeModifier.Operation.ADDITION));
		if (!(((LivingEntity) entity).m_21051_(ForgeMod.ENTITY_REACH.get()).m_22109_(
				(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_entity").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -1,
						AttributeModifier.Operation.ADDITION)))))
			((LivingEntity) entity).m_21051_(ForgeMod.ENTITY_REACH.get()).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_reach_entity").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -1, AttributeModifier.Operation.ADDITION));
		// Height and width take the configured values unrounded, unlike the amount in the first
		// modifier block.
		if (!(((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(
				(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_height").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(PixieCommonConfiguration.PIXIEHEIGHT.get()), AttributeModifier.Operation.ADDITION)))))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_height").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							(PixieCommonConfiguration.PIXIEHEIGHT.get()), AttributeModifier.Operation.ADDITION));
		if (!(((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(
				(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_width").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(PixieCommonConfiguration.PIXIEWIDTH.get()), AttributeModifier.Operation.ADDITION)))))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_width").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							(PixieCommonConfiguration.PIXIEWIDTH.get()), AttributeModifier.Operation.ADDITION));
		// Defense and the f_22279_ attribute use fixed fractional amounts of -0.2 and -0.04 rather
		// than config values.
		if (!(((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get()).m_22109_(
				(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_defense").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.2,
						AttributeModifier.Operation.ADDITION)))))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.DEFENSE.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_defense").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.2,
							AttributeModifier.Operation.ADDITION));
		if (!(((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22109_(
				(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_speed").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.04,
						AttributeModifier.Operation.ADDITION)))))
			((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_speed").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.04, AttributeModifier.Operation.ADDITION));
		// Each cooldown base value is set with m_22100_ only when m_22171_ on the map from
		// m_21204_ returns true; otherwise that step is skipped without error.
		if (entity instanceof LivingEntity _livEnt)
			if (_livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
				_livEnt.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_((PixieCommonConfiguration.PIXIEPASSIVE.get()));
		if (entity instanceof LivingEntity _livEnt)
			if (_livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
				_livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_((PixieCommonConfiguration.PIXIEA1.get()));
		if (entity instanceof LivingEntity _livEnt)
			if (_livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
				_livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_((PixieCommonConfiguration.PIXIEA2.get()));
		if (entity instanceof LivingEntity _livEnt)
			if (_livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
				_livEnt.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_((PixieCommonConfiguration.PIXIEA3.get()));
		if (entity instanceof LivingEntity _livEnt)
			if (_livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
				_livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_((PixieCommonConfiguration.PIXIEA4.get()));
		// This runs only when the twilight_lib mod is loaded; both attributes are looked up by ID
		// through the Forge registry and then set to 0.
		if (ModList.get().isLoaded("twilight_lib")) {
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(
					ResourceLocation.parse("twilight_lib:mining_penalty"))).m_22100_(0);
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(
					ResourceLocation.parse("twilight_lib:fov_modifier"))).m_22100_(0);
		}
		// The wings command runs at permission level 4 from the given position, with an empty name
		// and display component and no entity. m_81324_ is applied to the source, and the value of
		// m_20149_ is spliced in as the command's target argument.
		if ((CreracesCommonConfiguration.WINGS.get())) {
			// Outside a ServerLevel the wings step does nothing, even when the WINGS flag is set.
			if (world instanceof ServerLevel _level) {
				_level.m_7654_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
						("wings give " + (entity.m_20149_()) + " wings:pixie_wings"));
			}
		}
		// For a ServerPlayer, the creraces:played_pixie advancement is looked up and its progress
		// read. Unless m_8193_ is true, m_135988_ is called once for each name from m_8219_.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_pixie"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Both of these steps apply only to Player instances; other entities pass through them
		// unchanged.
		if (entity instanceof Player _playerHasAbility)
			_playerHasAbility.m_150110_().f_35936_ = true;
		if (entity instanceof Player _player)
			_player.m_6885_();
		// Both LOREADDONS and RACEADDONS must be true. Each command runs as the entity itself at
		// permission level 4, so @s resolves to this entity; the side check skips it when m_5776_
		// is true or m_20194_ is null.
		if ((CreracesCommonConfiguration.LOREADDONS.get()) && (CreracesCommonConfiguration.RACEADDONS.get())) {
			if (!(entity.m_9236_().m_5776_() || entity.m_20194_() == null))
				entity.m_20194_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
								(entity.m_7755_().getString()), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						("twilightlib model set alex @s"));
			if (!(entity.m_9236_().m_5776_() || entity.m_20194_() == null))
				entity.m_20194_().m_129892_().m_230957_(
						new CommandSourceStack(CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(), entity.m_9236_() instanceof ServerLevel ? (ServerLevel) entity.m_9236_() : null, 4,
								(entity.m_7755_().getString()), entity.m_5446_(), entity.m_9236_().m_7654_(), entity),
						("twilightlib addons equip chest @s true"));
		}
		// When the capability is absent, orElseGet supplies a fresh PlayerVariables, so the branch
		// then depends on that object's initial HasChoosenRace value.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The broadcast runs only when m_5776_ is false and m_7654_ is non-null, and it passes
			// false to m_240416_.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Pixie")), false);
			// make_pixie_init runs before HasChoosenRace is set to true, and only when
			// m_18390_-style lookups find the function; m_136118_ returns an optional, so a
			// missing function is skipped.
			if (!(entity.m_9236_().m_5776_() || entity.m_20194_() == null))
				entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_pixie_init")).ifPresent(commandFunction -> {
					entity.m_20194_().m_129890_().m_136112_(commandFunction, entity.m_20203_());
				});
			if (entity instanceof Player _playerResUpd)
				_playerResUpd.m_6915_();
			{
				// Setting HasChoosenRace to true makes later calls on the same entity skip this
				// whole block, so the broadcast and init function happen once per entity, as long
				// as the capability is present to store the flag.
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// RaceUpdate is set to true with its own sync, after HasChoosenRace.
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// Unlike make_pixie_init, the make_pixie function runs on every call that passes the side
		// check, using the source from m_20203_. It is skipped when the function is not found.
		if (!(entity.m_9236_().m_5776_() || entity.m_20194_() == null))
			entity.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_pixie")).ifPresent(commandFunction -> {
				entity.m_20194_().m_129890_().m_136112_(commandFunction, entity.m_20203_());
			});
	}
}
