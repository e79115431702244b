/*
 * Turns an entity into the Undead race. It writes fixed race values and configured limits into the
 * player-variables capability, adds three race attribute modifiers, sets five cooldown attributes
 * from UndeadCommonConfiguration, and handles the played_undead advancement criteria. A one-time
 * block, gated by HasChoosenRace, announces the change, resets Soul, stores a value in dz, runs
 * the make_undead_init function and then marks the race as chosen. Every call ends by running the
 * make_undead function, so on a first call it runs after the init function. Each capability write
 * syncs on its own, and writes are skipped when the capability is absent.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.UndeadCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MakeUndeadProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// Each write sits in its own block because the lambda needs an effectively final
			// local. Each one calls syncPlayerVariables, so these six unconditional writes cause
			// six separate syncs.
			double _setval = 1.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 1.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceRanking = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 4.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 3.0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// dx and dy take values read from the configuration on every call, so a changed
			// setting applies the next time this runs.
			double _setval = UndeadCommonConfiguration.REMAINSCAP.get();
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dx = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = UndeadCommonConfiguration.UNDEADCAP.get();
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dy = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The UUID comes from nameUUIDFromBytes on the UTF-8 bytes of "creraces:race_health", so
		// every call builds a modifier with the same id. The add call runs only when the check on
		// that equal modifier returns false. The amount is Math.round of UNDEADHP, so 5.5 becomes
		// 6 and 5.4 becomes 5.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(UUID
						.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString()
								.getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round(UndeadCommonConfiguration.UNDEADHP.get()),
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(UUID
							.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString()
									.getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round(UndeadCommonConfiguration.UNDEADHP.get()),
							AttributeModifier.Operation.ADDITION));
		}
		// Height and width follow the same check-then-add pattern with their own name-based UUIDs.
		// They pass the configured value unrounded, so 0.25 stays 0.25.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(UUID
						.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString()
								.getBytes(StandardCharsets.UTF_8)),
						"modifier", UndeadCommonConfiguration.UNDEADHEIGHT.get(),
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(UUID
							.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString()
									.getBytes(StandardCharsets.UTF_8)),
							"modifier", UndeadCommonConfiguration.UNDEADHEIGHT.get(),
							AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(UUID
						.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString()
								.getBytes(StandardCharsets.UTF_8)),
						"modifier", UndeadCommonConfiguration.UNDEADWIDTH.get(),
						AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(UUID
							.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString()
									.getBytes(StandardCharsets.UTF_8)),
							"modifier", UndeadCommonConfiguration.UNDEADWIDTH.get(),
							AttributeModifier.Operation.ADDITION));
		}
		// Each of the five cooldown writes happens only when the entity is a LivingEntity and the
		// check on its attribute map for that attribute passes. Otherwise that attribute is
		// skipped without error.
		if (entity instanceof LivingEntity _livingEntity11
				&& _livingEntity11.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livingEntity11.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get())
					.m_22100_(UndeadCommonConfiguration.UNDEADPASSIVE.get());
		if (entity instanceof LivingEntity _livingEntity12
				&& _livingEntity12.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity12.m_21051_(CreracesModAttributes.MAX_A1_CD.get())
					.m_22100_(UndeadCommonConfiguration.UNDEADA1.get());
		if (entity instanceof LivingEntity _livingEntity13
				&& _livingEntity13.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity13.m_21051_(CreracesModAttributes.MAX_A2_CD.get())
					.m_22100_(UndeadCommonConfiguration.UNDEADA2.get());
		if (entity instanceof LivingEntity _livingEntity14
				&& _livingEntity14.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity14.m_21051_(CreracesModAttributes.MAX_A3_CD.get())
					.m_22100_(UndeadCommonConfiguration.UNDEADA3.get());
		if (entity instanceof LivingEntity _livingEntity15
				&& _livingEntity15.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity15.m_21051_(CreracesModAttributes.MAX_A4_CD.get())
					.m_22100_(UndeadCommonConfiguration.UNDEADA4.get());
		// Only a ServerPlayer reaches this. When the progress check for played_undead is false,
		// each criterion string the progress returns is passed to m_135988_ in turn.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_undead"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// When the capability is absent, orElseGet supplies a new PlayerVariables, so reading the
		// flag does not fail. The block runs while HasChoosenRace is false and sets it true near
		// its end, so later calls skip it.
		if (!((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace)) {
			// The message goes out only when the world check is false and a server object exists;
			// the text is the entity's display name followed by " is now a Undead".
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Undead")), false);
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Soul = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// The bounds passed are -999 and 999, and the result is cast to double before
				// being stored in dz.
				double _setval = (double) Mth.m_216271_(RandomSource.m_216327_(), -999, 999);
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.dz = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				Entity _ent = entity;
				// If no function with this id is found, the Optional is empty and nothing runs.
				// Otherwise the entity's m_20203_ result is passed along with the function.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_()
							.m_136118_(ResourceLocation.parse("creraces:make_undead_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// HasChoosenRace is set only after the init function and the m_6915_ call, so
				// those steps finish before the flag closes this block for later calls.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				// RaceUpdate is written after HasChoosenRace and, like the other writes, syncs on
				// its own.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// Unlike the init function, this runs on every call, after the one-time block whenever
			// that block runs. It uses the same lookup, so a missing function is silently skipped.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_()
						.m_136118_(ResourceLocation.parse("creraces:make_undead"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}
