/*
 * Turns an entity into an Aurai, a Nymph race. It writes race code 9.4 and sets Faction,
 * RaceRanking and ResourceBar to 1 in the player-variables capability. It then adds four
 * fixed-UUID attribute modifiers, copies five cooldown maxima from NymphCommonConfiguration,
 * handles two advancements and, when addons are enabled, runs twilightlib equip commands. On a
 * first pick (HasChoosenRace false) it announces the race, gives a timed effect and one item, runs
 * creraces:make_aurai_init, and sets both flags last so this block does not run again. Every call
 * ends by running creraces:make_aurai.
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
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

public class MakeAuraiProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double setval = 0;
		setval = 9.4;
		{
			// Each capability field is written in its own ifPresent block with its own
			// syncPlayerVariables call, so four writes mean four syncs. Without the capability,
			// all four writes are skipped.
			double _setval = setval;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		setval = 1;
		{
			double _setval = setval;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		setval = 1;
		{
			double _setval = setval;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceRanking = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		setval = 1;
		{
			double _setval = setval;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Race modifiers use name-based UUIDs, so each one is only added if not already present
		if (!(((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round((NymphCommonConfiguration.AURAIHP.get()))
				, AttributeModifier.Operation.ADDITION))))
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round((NymphCommonConfiguration.AURAIHP.get())), AttributeModifier.Operation.ADDITION));
		// UUID.nameUUIDFromBytes hashes the UTF-8 bytes of "creraces:race_luck", so every call
		// builds the same UUID and the presence check sees the modifier added earlier. The amount
		// is a fixed 60 rather than a config value.
		if (!(((LivingEntity) entity).m_21051_(Attributes.f_22286_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 60, AttributeModifier.Operation.ADDITION))))
			((LivingEntity) entity).m_21051_(Attributes.f_22286_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 60, AttributeModifier.Operation.ADDITION));
		// Height and width take the config value as is, with no rounding, unlike health. Like the
		// lines above, these casts assume the entity is a LivingEntity, because there is no
		// instanceof guard here.
		if (!(((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (NymphCommonConfiguration.AURAIHEIGHT.get()),
				AttributeModifier.Operation.ADDITION))))
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.HEIGHT.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (NymphCommonConfiguration.AURAIHEIGHT.get()), AttributeModifier.Operation.ADDITION));
		if (!(((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (NymphCommonConfiguration.AURAIWIDTH.get()), AttributeModifier.Operation.ADDITION))))
			((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.WIDTH.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (NymphCommonConfiguration.AURAIWIDTH.get()), AttributeModifier.Operation.ADDITION));
		// Five cooldown maxima come from config here: passive plus abilities 1 to 4. Each is set
		// only when the attribute map holds that attribute. Unlike the modifiers above, this runs
		// on every call, so a changed config value takes effect the next time the procedure runs.
		if (entity instanceof LivingEntity _livEnt23 && _livEnt23.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livEnt23.m_21051_((Attribute) CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_((NymphCommonConfiguration.AURAIPASSIVE.get()));
		if (entity instanceof LivingEntity _livEnt24 && _livEnt24.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A1_CD.get()))
			_livEnt24.m_21051_((Attribute) CreracesModAttributes.MAX_A1_CD.get()).m_22100_((NymphCommonConfiguration.AURAIA1.get()));
		if (entity instanceof LivingEntity _livEnt25 && _livEnt25.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A2_CD.get()))
			_livEnt25.m_21051_((Attribute) CreracesModAttributes.MAX_A2_CD.get()).m_22100_((NymphCommonConfiguration.AURAIA2.get()));
		if (entity instanceof LivingEntity _livEnt26 && _livEnt26.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A3_CD.get()))
			_livEnt26.m_21051_((Attribute) CreracesModAttributes.MAX_A3_CD.get()).m_22100_((NymphCommonConfiguration.AURAIA3.get()));
		if (entity instanceof LivingEntity _livEnt27 && _livEnt27.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A4_CD.get()))
			_livEnt27.m_21051_((Attribute) CreracesModAttributes.MAX_A4_CD.get()).m_22100_((NymphCommonConfiguration.AURAIA4.get()));
		// Only Player instances get f_35936_ set to true on m_150110_(), followed by the m_6885_()
		// call.
		if (entity instanceof Player _player) {
			_player.m_150110_().f_35936_ = true;
			_player.m_6885_();
		}
		// The shared creraces:played_nymph advancement and the race-specific creraces:played_aurai
		// are handled the same way. When m_8193_ reports the progress as not finished, each
		// criterion from m_8219_ is passed to m_135988_. When it is finished, nothing is done.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_nymph"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_aurai"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Each command runs from a CommandSourceStack built on the entity at permission level 4,
		// so @s resolves to this entity. "body" and "chest" need both RACEADDONS and LOREADDONS.
		// "aurai_body" needs only RACEADDONS. With RACEADDONS off, no command runs.
		if (CreracesCommonConfiguration.RACEADDONS.get()) {
			if (CreracesCommonConfiguration.LOREADDONS.get()) {
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"twilightlib addons equip body @s true");
					}
				}
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"twilightlib addons equip chest @s true");
					}
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons equip aurai_body @s true");
				}
			}
		}
		// Welcome steps for a first pick. When the capability is absent, orElseGet supplies a new
		// PlayerVariables so the read still yields a value.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			if (!world.m_5776_() && world.m_7654_() != null) {
				// The broadcast text is the entity's display name followed by " is now a Aurai
				// (Nymphs)". For example, a player shown as Alex produces "Alex is now a Aurai
				// (Nymphs)".
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Aurai (Nymphs)")), false);
			}
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance((MobEffect) CreracesModMobEffects.CALL_AURAI.get(), 6000, 0, false, false));
			if (entity instanceof Player _player) {
				// Exactly one ANGELIC_SCULPTURE is given. Forge's giveItemToPlayer puts it in the
				// inventory and drops it at the player if there is no room.
				ItemStack _setstack = new ItemStack(CreracesModBlocks.ANGELIC_SCULPTURE.get()).m_41777_();
				_setstack.m_41764_(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The first-pick init function runs before the flags are set. A missing
					// function is skipped without error.
					Optional<CommandFunction> fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_aurai_init"));
					if (fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(fopt.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// HasChoosenRace is set near the end of the block, so a later call skips the
				// welcome steps. If the capability is absent, the flag never becomes true and the
				// block runs again on the next call.
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			boolean _setval = (boolean) true;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceUpdate = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// Runs on every call, whether or not this was the first pick, after all
				// capability, attribute and flag changes above.
				Optional<CommandFunction> fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_aurai"));
				if (fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}
