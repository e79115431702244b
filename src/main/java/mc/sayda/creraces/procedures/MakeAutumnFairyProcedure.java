/*
 * Turns a player entity into an Autumn Fairy. It writes the race value into the player-variables
 * capability and adds fixed-id attribute modifiers built from FairyCommonConfiguration. It sets
 * the cooldown attributes, runs MakeFairyProcedure and completes an advancement. If HasChoosenRace
 * is still false, it also moves the player out of the pocket dimension, announces the change, runs
 * RespawnRaceProcedure and an init function, then sets the capability flags. The
 * "creraces:make_autumn_fairy" function runs last, unless the early dimension return ends the call
 * first.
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

public class MakeAutumnFairyProcedure {
	/**
	 * The position arguments are only passed on to RespawnRaceProcedure. A null entity returns at
	 * once; every later cast to LivingEntity is unchecked, so callers must pass a living entity.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double race = 0;
		// 5.5 is the value this procedure stores in IsRace; it goes through a local because the
		// lambda below can only capture an effectively final copy.
		race = 5.5;
		{
			final double _setval = race;
			// ifPresent makes this a silent no-op for entities without the capability;
			// syncPlayerVariables runs inside it so clients see the new value.
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// UUID.nameUUIDFromBytes hashes the string "creraces:race_health", so every call builds
		// the same id for this slot. The add call runs only when the m_22109_ check on an equal
		// modifier is false. Math.round turns the configured health into a whole number, e.g. 2.5
		// becomes 3 and -2.5 becomes -2.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						Math.round((FairyCommonConfiguration.AUTUMNFAIRYHP.get())), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							Math.round((FairyCommonConfiguration.AUTUMNFAIRYHP.get())), AttributeModifier.Operation.ADDITION));
		// Height and width use the same fixed-id pattern as health, but their configured values
		// are passed without rounding.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(FairyCommonConfiguration.AUTUMNFAIRYHEIGHT.get()), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							((FairyCommonConfiguration.AUTUMNFAIRYHEIGHT.get())), AttributeModifier.Operation.ADDITION));
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(FairyCommonConfiguration.AUTUMNFAIRYWIDTH.get()), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							((FairyCommonConfiguration.AUTUMNFAIRYWIDTH.get())), AttributeModifier.Operation.ADDITION));
		// Speed gets a constant -0.04 additive modifier rather than a configured one.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_)
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						-0.04, AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22279_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							-0.04, AttributeModifier.Operation.ADDITION));
		// Each cooldown attribute is written only when the pattern match succeeds and the entity's
		// m_21204_ collection passes the m_22171_ check for that attribute; otherwise that write
		// is skipped.
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get())
					.m_22100_((FairyCommonConfiguration.AUTUMNFAIRYPASSIVE.get()));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_((FairyCommonConfiguration.AUTUMNFAIRYA1.get()));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_((FairyCommonConfiguration.AUTUMNFAIRYA2.get()));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_((FairyCommonConfiguration.AUTUMNFAIRYA3.get()));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_((FairyCommonConfiguration.AUTUMNFAIRYA4.get()));
		// Runs after the autumn-specific values are in place, with only the world and entity.
		MakeFairyProcedure.execute(world, entity);
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_autumn_fairy"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// If the progress check m_8193_ is false, each criterion name from m_8219_ is passed
			// to m_135988_ for the played_autumn_fairy advancement.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (entity instanceof Player _player) {
			// The ability field is set to the negation of entity.m_20071_(), and m_6885_ is called
			// right after the change.
			_player.m_150110_().f_35936_ = !entity.m_20071_();
			_player.m_6885_();
		}
		// orElseGet supplies a fresh PlayerVariables when the capability is absent, so its default
		// HasChoosenRace decides the branch. Everything in this block runs only while that flag is
		// false.
		if (!(entity
				.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// Players still in the pocket dimension are sent back to their spawn point
			if (("" + String.valueOf(entity.m_9236_().m_46472_()))
					.equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
				if (entity instanceof ServerPlayer _player)
					_player.m_143403_(GameType.SURVIVAL);
				if (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
					ResourceKey<Level> destinationType = Level.f_46428_;
					// This return leaves execute entirely. The broadcast, the init function, the
					// flag writes and the final function all get skipped.
					if (_player.m_9236_().m_46472_() == destinationType)
						return;
					ServerLevel nextLevel = _player.f_8924_.m_129880_(destinationType);
					if (nextLevel != null) {
						// The game-event packet is sent before the move. Abilities and every
						// active effect are re-sent afterwards, followed by a level event with
						// code 1032 at the origin.
						_player.f_8906_.m_9829_(new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
						_player.m_8999_(nextLevel, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), _player.m_146908_(), _player.m_146909_());
						_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
						for (MobEffectInstance _effectinstance : _player.m_21220_())
							_player.f_8906_.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
						_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
					}
				}
				{
					Entity _ent = entity;
					// Each coordinate is taken from m_8961_ when m_8963_ equals the current
					// level's key and m_8961_ is non-null. Otherwise it comes from the level's
					// m_6106_ data. Entities that are not server players get 0. For example, a
					// stored position of (10, 64, -5) in the same dimension yields exactly those
					// three values.
					_ent.m_6021_((entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_() : _player.m_9236_().m_6106_().m_6789_() : 0, (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123342_() : _player.m_9236_().m_6106_().m_6527_() : 0,
							(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123343_() : _player.m_9236_().m_6106_().m_6526_() : 0);
					// The same three coordinates are sent again through the player's connection,
					// together with _ent's current m_146908_ and m_146909_ values.
					if (_ent instanceof ServerPlayer _serverPlayer)
						_serverPlayer.f_8906_.m_9774_((entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123341_() : _player.m_9236_().m_6106_().m_6789_() : 0,
								(entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123342_() : _player.m_9236_().m_6106_().m_6527_() : 0, (entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) ? _player.m_8963_().equals(_player.m_9236_().m_46472_()) && _player.m_8961_() != null ? _player.m_8961_().m_123343_() : _player.m_9236_().m_6106_().m_6526_() : 0,
								_ent.m_146908_(), _ent.m_146909_());
				}
			}
			// The message only goes out on the server side and when a server instance exists.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Autumn Fairy")), false);
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The init function only runs when the server's function manager finds it; if
					// it is absent, nothing happens and no error is raised.
					Optional<CommandFunction> _functionOpt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_autumn_fairy_init"));
					if (_functionOpt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_functionOpt.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// HasChoosenRace is set after the init function has run, so this branch fires only
				// once per player. Each flag write triggers its own sync.
				final boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				final boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// This function runs on every call, whether or not a race had been chosen, with the
			// entity's command source as the executor.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _functionOpt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_autumn_fairy"));
				if (_functionOpt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_functionOpt.get(), _ent.m_20203_());
				}
			}
		}
	}
}
