/*
 * Turns an entity into the race whose values come from the Dryad entries of
 * NymphCommonConfiguration. It writes race fields to the player-variables capability, adds
 * attribute modifiers with fixed identities, sets cooldown base values, grants two advancements
 * and, depending on config, runs addon commands as the entity. A one-time block, guarded by
 * HasChoosenRace, announces the change, gives a sapling and an effect, runs an init function and
 * then sets that flag so later calls skip it. Every call ends by running the creraces:make_dryad
 * function when the server has it.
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
import net.minecraftforge.items.ItemHandlerHelper;

public class MakeDryadProcedure {
	/**
	 * A null entity is ignored; world is used only for the client check and the server lookup
	 * behind the announcement in the first-race block.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// Each capability write is its own block with its own sync, so the four fields below
			// cause four syncs. An entity without the capability is left unchanged, since
			// ifPresent then does nothing.
			double _setval = 9.3;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceRanking = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The UUID comes from UUID.nameUUIDFromBytes on the fixed text creraces:race_health, so
		// every call builds the same UUID. The modifier is added only when the first call on the
		// attribute returns false, which keeps repeated runs from stacking it. The config value is
		// rounded first, e.g. 4.6 becomes 5.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						Math.round((NymphCommonConfiguration.DRYADHP.get())), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
					Math.round((NymphCommonConfiguration.DRYADHP.get())), AttributeModifier.Operation.ADDITION));
		}
		// Same pattern with constant amounts: +60 under the race_luck name here, and -1 under
		// race_attack on the next attribute, each keyed by its own fixed name.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22286_).m_22109_(new AttributeModifier(
				UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 60, AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22286_).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 60, AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22109_(new AttributeModifier(
				UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_attack".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -1, AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_attack".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -1, AttributeModifier.Operation.ADDITION));
		}
		// Height and width take their config values as they are, without the rounding used for
		// health.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(NymphCommonConfiguration.DRYADHEIGHT.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (NymphCommonConfiguration.DRYADHEIGHT.get()),
					AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(NymphCommonConfiguration.DRYADWIDTH.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22125_(new AttributeModifier(
					UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (NymphCommonConfiguration.DRYADWIDTH.get()),
					AttributeModifier.Operation.ADDITION));
		}
		// Cooldown maxima are set as base values, not modifiers, so each call overwrites whatever
		// base value was there before. Each one is set only when the entity's attribute map
		// reports that attribute.
		if ((entity instanceof LivingEntity _livEnt73 && _livEnt73.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_((NymphCommonConfiguration.DRYADPASSIVE.get()));
		if ((entity instanceof LivingEntity _livEnt76 && _livEnt76.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_((NymphCommonConfiguration.DRYADA1.get()));
		if ((entity instanceof LivingEntity _livEnt79 && _livEnt79.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_((NymphCommonConfiguration.DRYADA2.get()));
		if ((entity instanceof LivingEntity _livEnt82 && _livEnt82.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_((NymphCommonConfiguration.DRYADA3.get()));
		if ((entity instanceof LivingEntity _livEnt85 && _livEnt85.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_((NymphCommonConfiguration.DRYADA4.get()));
		// When creraces:played_nymph is not yet done, every remaining criterion is awarded so it
		// completes. The next block does the same for creraces:played_dryad.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_nymph"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_dryad"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Addon commands run only with RACEADDONS on. The model and chest commands also need
		// LOREADDONS, while the dryad_body command needs only RACEADDONS.
		if (CreracesCommonConfiguration.RACEADDONS.get()) {
			if (CreracesCommonConfiguration.LOREADDONS.get()) {
				{
					Entity _ent = entity;
					// Runs only on the server, with the entity as source at permission level 4, so
					// @s in the command resolves to this entity.
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_()
								.m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null,
										4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
										"twilightlib model set alex @s");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_()
								.m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null,
										4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
										"twilightlib addons equip chest @s true");
					}
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_()
							.m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4,
											_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
											"twilightlib addons equip dryad_body @s true");
				}
			}
		}
		// An entity without the capability reads a fresh PlayerVariables instance here instead,
		// and that instance's flag decides the branch.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace == false) {
			// Broadcasts the entity's display name followed by a fixed message, only on the server
			// side.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_()
						.m_240416_(Component.m_237113_(((entity.m_5446_().getString() + " is now a Dryad (Nymphs)") + "")), false);
			// 6000 ticks is five minutes at 20 ticks per second; amplifier 0, not ambient and
			// without visible particles.
			if ((entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_()))
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_DRYAD.get(), 6000, 0, false, false));
			if (entity instanceof Player _player) {
				// One sapling is handed over through ItemHandlerHelper, which drops it near the
				// player if the inventory cannot hold it.
				ItemStack _setstack = new ItemStack(CreracesModBlocks.DRYAD_SAPLING.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The init function runs only when the server's function manager finds it,
					// using the entity's own command source.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_dryad_init"));
					if (_fopt.isPresent())
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// Setting HasChoosenRace at the end of the block keeps the first-time steps to one
				// run per entity; RaceUpdate is raised alongside it.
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
			// Runs on every call, after the first-time block when that block ran, and only when
			// the function exists on the server.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_dryad"));
				if (_fopt.isPresent())
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}
