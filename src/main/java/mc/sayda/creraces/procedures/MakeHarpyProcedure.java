/*
 * Turns a player into a Harpy. It writes race values into the player-variables capability, applies
 * configured attribute modifiers and base values, and sets player abilities by game mode and the
 * ability toggle. It then runs, in order: optional twilight_lib attribute changes, the
 * played_harpy advancement and addon commands. While HasChoosenRace is false, a one-time
 * first-choice sequence announces the race, sets styles, calls the Harpy equip and respawn
 * procedures, runs make_harpy_init and hands over a mirror. The make_harpy command function runs
 * last on every call, and each capability write syncs on its own.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.HarpyCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.commands.CommandFunction;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds no state; all work happens in the static execute.
 */
public class MakeHarpyProcedure {
	/**
	 * The x, y, z values are only passed on to RespawnRaceProcedure. The entity must be a
	 * LivingEntity, because the attribute steps below cast it without a check.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			// Each value sits in its own block so the lambda captures an effectively final local.
			// If the entity has no such capability, ifPresent skips both the write and the sync.
			double _setval = 4.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 2.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 3.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The modifier UUID comes from UUID.nameUUIDFromBytes over the UTF-8 bytes of
		// creraces:race_health, so every call yields the same UUID and the m_22109_ test and the
		// m_22125_ call refer to one modifier identity. The configured health goes through
		// Math.round first, so 6.4 gives 6 and 6.5 gives 7, applied as ADDITION.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round((HarpyCommonConfiguration.HARPYHP.get()).doubleValue()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(
									ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round((HarpyCommonConfiguration.HARPYHP.get()).doubleValue()), AttributeModifier.Operation.ADDITION));
		}
		// Height and width use the same pattern, each under its own fixed name, but pass the
		// config value as read, with no rounding.
		if (!((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(
				UUID.nameUUIDFromBytes(
						ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
				"modifier",
				HarpyCommonConfiguration.HARPYHEIGHT.get(),
				AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(
									ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier",
							HarpyCommonConfiguration.HARPYHEIGHT.get(),
							AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(
				UUID.nameUUIDFromBytes(
						ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
				"modifier",
				HarpyCommonConfiguration.HARPYWIDTH.get(),
				AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier",
							HarpyCommonConfiguration.HARPYWIDTH.get(),
							AttributeModifier.Operation.ADDITION));
		}
		// The cooldown maxima are written straight to the attribute through m_22100_, not as
		// modifiers. Each has its own m_22171_ test on the attribute map, so a failed test skips
		// only that one setting.
		if (entity instanceof LivingEntity _livEnt50 && _livEnt50.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_PASSIVE_CD.get())) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.MAX_PASSIVE_CD.get())
					.m_22100_(HarpyCommonConfiguration.HARPYPASSIVE.get());
		}
		if (entity instanceof LivingEntity _livEnt51 && _livEnt51.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A1_CD.get())) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.MAX_A1_CD.get())
					.m_22100_(HarpyCommonConfiguration.HARPYA1.get());
		}
		if (entity instanceof LivingEntity _livEnt52 && _livEnt52.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A2_CD.get())) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.MAX_A2_CD.get())
					.m_22100_(HarpyCommonConfiguration.HARPYA2.get());
		}
		if (entity instanceof LivingEntity _livEnt53 && _livEnt53.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A3_CD.get())) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.MAX_A3_CD.get())
					.m_22100_(HarpyCommonConfiguration.HARPYA3.get());
		}
		if (entity instanceof LivingEntity _livEnt54 && _livEnt54.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A4_CD.get())) {
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.MAX_A4_CD.get())
					.m_22100_(HarpyCommonConfiguration.HARPYA4.get());
		}
		// Outside creative/spectator with the ability toggle on, flight is taken away; otherwise flight is allowed
		if (getEntityGameType(entity) != GameType.CREATIVE && getEntityGameType(entity) != GameType.SPECTATOR
				&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle != 0) {
			// getEntityGameType may return null, which equals neither mode, so non-players and
			// unlisted client players fall into this branch. A missing capability reads as a fresh
			// PlayerVariables. Only a toggle of exactly 1 changes anything here; any other nonzero
			// value leaves both fields as they were, and each field change is followed by its own
			// m_6885_ call.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 1) {
				if (entity instanceof Player _player) {
					_player.m_150110_().f_35936_ = false;
					_player.m_6885_();
				}
				if (entity instanceof Player _player) {
					_player.m_150110_().f_35935_ = false;
					_player.m_6885_();
				}
			}
		} else {
			// Reached in creative or spectator, or when the toggle is 0. Only f_35936_ is set true
			// here, and f_35935_ is left unchanged.
			if (entity instanceof Player _player) {
				_player.m_150110_().f_35936_ = true;
				_player.m_6885_();
			}
		}
		// Acts only when the twilight_lib mod is loaded and LEGARMOR is false. The two
		// twilight_lib attributes are then looked up by name in ForgeRegistries and their base
		// values set to 0.
		if (ModList.get().isLoaded("twilight_lib")) {
			if (!(HarpyCommonConfiguration.LEGARMOR).get()) {
				((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:allow_leggings")))
						.m_22100_(0);
				((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:allow_boots")))
						.m_22100_(0);
			}
		}
		// Only for a ServerPlayer. When m_8193_ on the progress is false, every criterion from
		// m_8219_ is passed to m_135988_ for played_harpy; a progress for which it is true is left
		// alone.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_harpy"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Each addon command runs with a CommandSourceStack at permission level 4 whose entity is
		// this one, so @s in the command text means this player. A command is skipped on the
		// client side or when m_20194_ is null.
		if ((CreracesCommonConfiguration.RACEADDONS).get()) {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
							_ent.m_20182_(), _ent.m_20155_(),
							_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
							_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							("twilightlib addons equip short_torso @s true"));
				}
			}
			// LOREADDONS is nested, so it only counts while RACEADDONS is true. Its model and
			// chest commands run after short_torso, in that order.
			if ((CreracesCommonConfiguration.LOREADDONS).get()) {
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								_ent.m_20182_(), _ent.m_20155_(),
								_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
								_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								("twilightlib model set alex @s"));
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								_ent.m_20182_(), _ent.m_20155_(),
								_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
								_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								("twilightlib addons equip chest @s true"));
					}
				}
			}
		}
		// The first-choice block runs only while HasChoosenRace is false. A missing capability
		// reads as a fresh PlayerVariables, whose own value then decides the branch.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// Sent only on the server side and when a server is present. The text is the display
			// name followed by " is now a Harpy".
			if (!world.m_5776_()) {
				if (world.m_7654_() != null)
					world.m_7654_().m_6846_()
							.m_240416_(Component.m_237113_((entity.m_5446_().getString() + (" is now a Harpy"))), false);
			}
			{
				// raceStyle and raceStyle2 both get FFFFFF and raceStyle3 gets legs; the
				// empty-string prefix leaves each value unchanged.
				String _setval = ("" + "FFFFFF");
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.raceStyle = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				String _setval = ("" + "FFFFFF");
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.raceStyle2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				String _setval = ("" + "legs");
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.raceStyle3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// These run after the style fields are written and synced, in the order equip addons,
			// equip legs, respawn.
			HarpyEquipAddonsProcedure.execute(entity);
			HarpyEquipLegsProcedure.execute(entity);
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// make_harpy_init runs only on the server and only if the lookup finds it;
					// otherwise it is skipped without error. It runs with the source from
					// m_20203_.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_()
							.m_136118_(ResourceLocation.parse("creraces:make_harpy_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			if (entity instanceof Player _player) {
				// A stack of exactly one mirror is handed over; ItemHandlerHelper.giveItemToPlayer
				// drops it by the player if the inventory has no room.
				ItemStack _setstack = new ItemStack((ItemLike) CreracesModItems.MIRROR.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			{
				// HasChoosenRace is set true only after every first-choice step, so later calls
				// skip this whole block. RaceUpdate is raised right after it.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// Unlike make_harpy_init, make_harpy runs on every call, after all the steps above,
			// and only when it is found.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_harpy"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}

	// Reads the game mode on the server directly, on the client through the connection's player list
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		// Null covers non-players, a non-server player outside a client level, and a client player
		// with no PlayerInfo.
		return null;
	}
}
