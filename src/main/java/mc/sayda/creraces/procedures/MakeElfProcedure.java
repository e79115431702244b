/*
 * Turns a player entity into the elf race. It writes race, faction and resource-bar values into
 * the player-variables capability, attaches fixed-UUID health, height and width modifiers, applies
 * configured cooldown values from ElfCommonConfiguration, and grants two advancements. A
 * first-time branch, keyed on HasChoosenRace, announces the change to the server, runs the
 * make_elf_init function and calls m_6915_ on players. That branch then sets HasChoosenRace and
 * RaceUpdate. Every call ends by running the make_elf function.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.ElfCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MakeElfProcedure {

	/**
	 * The entity must be a LivingEntity: the modifier blocks cast without a check and throw
	 * ClassCastException for other entities, while later steps use instanceof guards. A null
	 * entity returns before any state changes.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;

		// Each of these three writes looks the capability up on its own and syncs right away, so
		// one sync goes out per field. If the entity has no such capability, ifPresent skips both
		// the write and the sync.
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.IsRace = 12.1;
			capability.syncPlayerVariables(entity);
		});
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.Faction = 2;
			capability.syncPlayerVariables(entity);
		});
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.ResourceBar = 1;
			capability.syncPlayerVariables(entity);
		});
		// race modifiers are only added when not already present
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_health").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						Math.round(ElfCommonConfiguration.ELFHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_health").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							Math.round(ElfCommonConfiguration.ELFHP.get()), AttributeModifier.Operation.ADDITION));
		}
		// Each modifier's UUID comes from UUID.nameUUIDFromBytes over the UTF-8 bytes of its
		// lowercased location string, so the same name always gives the same UUID. That is what
		// lets the m_22109_ check recognise a modifier added by an earlier call before m_22125_
		// would add it again. Health above is rounded with Math.round, so a configured 4.6 becomes
		// 5, while height and width pass their configured values unrounded.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_height").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						ElfCommonConfiguration.ELFHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_height").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							ElfCommonConfiguration.ELFHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_width").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						ElfCommonConfiguration.ELFWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_width").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
							ElfCommonConfiguration.ELFWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// A configured value is applied only when m_21204_() reports the attribute through
		// m_22171_, so an entity lacking one of these attributes just skips it. Unlike the
		// modifiers above, these five calls run on every execute.
		if (entity instanceof LivingEntity _livingEntity137 && _livingEntity137.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livingEntity137.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_((ElfCommonConfiguration.ELFPASSIVE.get()));
		if (entity instanceof LivingEntity _livingEntity141 && _livingEntity141.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity141.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_((ElfCommonConfiguration.ELFA1.get()));
		if (entity instanceof LivingEntity _livingEntity145 && _livingEntity145.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity145.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_((ElfCommonConfiguration.ELFA2.get()));
		if (entity instanceof LivingEntity _livingEntity149 && _livingEntity149.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity149.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_((ElfCommonConfiguration.ELFA3.get()));
		if (entity instanceof LivingEntity _livingEntity153 && _livingEntity153.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity153.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_((ElfCommonConfiguration.ELFA4.get()));
		// Looks up the played_elf Advancement and, unless m_8193_ on its progress is true, hands
		// each criterion name from m_8219_ to m_135988_. Entities that are not ServerPlayer skip
		// this and the next block.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_elf"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_elves"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// first-time race selection
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// When the capability is missing, the flag is read from a newly constructed
			// PlayerVariables. The announcement is sent only when m_5776_ is false and m_7654_()
			// is non-null, and it uses the entity's m_5446_() string.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_(entity.m_5446_().getString() + " is now a Elf"), false);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The init function is looked up by location and run with the entity's
					// m_20203_(); an empty Optional skips it silently. It runs before
					// HasChoosenRace is set, so it sees the entity as not yet having chosen.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_elf_init"));
					if (_fopt.isPresent())
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			// HasChoosenRace is set last in this branch, so later calls skip the announcement and
			// the init function but still reach the make_elf function below.
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HasChoosenRace = true;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceUpdate = true;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// Runs on every call, first-time or not, after all capability, attribute and
				// advancement changes above.
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_elf"));
				if (_fopt.isPresent())
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}
