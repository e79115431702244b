/*
 * Turns an entity into a mermaid along the same path as the other race procedures. It stores race
 * code 6 and faction 2, attaches fixed-UUID health, luck, height and width modifiers, and sets the
 * cooldown maxima from MermaidCommonConfiguration. When twilight_lib is loaded it zeroes that
 * mod's mining-penalty attribute, and it awards the played_mermaid advancement. Server commands
 * run with the entity as source: model and chest-addon commands when both addon flags are on, and
 * item grants on first choice when MERMOD is on. The first-choice block also calls
 * RespawnRaceProcedure with the given coordinates before HasChoosenRace is set, and make_mermaid
 * runs on every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.MermaidCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class MakeMermaidProcedure {
	/**
	 * x, y and z are used only to forward to RespawnRaceProcedure.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			// Each value goes through ifPresent and syncs separately, so entities without the
			// capability keep no race or faction.
			double _setval = (double) 6;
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
		// The health modifier uses the same race_health UUID as the other races, so a modifier
		// already present under that id blocks this one. Math.round turns a configured 4.5 into 5.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round(MermaidCommonConfiguration.MERMAIDHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round(MermaidCommonConfiguration.MERMAIDHP.get()), AttributeModifier.Operation.ADDITION));
		}
		// Luck gets a fixed +10 rather than a configured amount, keyed by its own race_luck UUID
		// so repeated calls add it only once.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22286_)
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", 10, AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(Attributes.f_22286_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", 10, AttributeModifier.Operation.ADDITION));
		}
		// The configured height and width are applied unrounded, each guarded by its own fixed
		// UUID.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", MermaidCommonConfiguration.MERMAIDHEIGHT.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", MermaidCommonConfiguration.MERMAIDHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
				.m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", MermaidCommonConfiguration.MERMAIDWIDTH.get(), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get())
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", MermaidCommonConfiguration.MERMAIDWIDTH.get(), AttributeModifier.Operation.ADDITION));
		}
		// Each cooldown maximum is written as a base value, replacing the earlier one, and only
		// when the entity's attribute map has that attribute.
		if (entity instanceof LivingEntity _livEnt25 && _livEnt25.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())) {
			_livEnt25.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(MermaidCommonConfiguration.MERMAIDPASSIVE.get());
		}
		if (entity instanceof LivingEntity _livEnt29 && _livEnt29.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())) {
			_livEnt29.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(MermaidCommonConfiguration.MERMAIDA1.get());
		}
		if (entity instanceof LivingEntity _livEnt33 && _livEnt33.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())) {
			_livEnt33.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(MermaidCommonConfiguration.MERMAIDA2.get());
		}
		if (entity instanceof LivingEntity _livEnt37 && _livEnt37.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())) {
			_livEnt37.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(MermaidCommonConfiguration.MERMAIDA3.get());
		}
		if (entity instanceof LivingEntity _livEnt41 && _livEnt41.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())) {
			_livEnt41.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(MermaidCommonConfiguration.MERMAIDA4.get());
		}
		// The registry lookup happens only when twilight_lib is loaded, and it forces the
		// mining-penalty base value to 0.
		if (ModList.get().isLoaded("twilight_lib")) {
			((LivingEntity) entity).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:mining_penalty"))).m_22100_(0);
		}
		// For a server player, any criteria of played_mermaid not yet done are awarded, and a
		// completed advancement is skipped.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_mermaid"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Both addon flags must be true. The command source is built from the entity with
		// permission level 4, its position, rotation, level and names. CommandSource.NULL is the
		// output receiver, so command feedback is not shown, and @s resolves to the entity itself.
		if (CreracesCommonConfiguration.LOREADDONS.get() && CreracesCommonConfiguration.RACEADDONS.get()) {
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
				_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
						_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
						"twilightlib model set alex @s");
			// The second command uses the same source and equips the chest addon with the argument
			// true.
			Entity _ent2 = entity;
			if (!_ent2.m_9236_().m_5776_() && _ent2.m_20194_() != null)
				_ent2.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent2.m_20182_(), _ent2.m_20155_(),
						_ent2.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent2.m_9236_() : null, 4, _ent2.m_7755_().getString(), _ent2.m_5446_(), _ent2.m_9236_().m_7654_(), _ent2),
						"twilightlib addons equip chest @s true");
		}
		// The capability is read through orElseGet, so an entity without it is judged by a fresh
		// PlayerVariables.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The announcement is sent only on the server, to chat rather than the overlay.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(
						Component.m_237113_(entity.m_5446_().getString() + " is now a Mermaid"),
						false);
			// With MERMOD on, each necklace is granted through a give command run with the entity
			// as source, on the first choice only.
			if (CreracesCommonConfiguration.MERMOD.get()) {
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
							_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"give @s mermod:sea_necklace");
				Entity _ent2 = entity;
				if (!_ent2.m_9236_().m_5776_() && _ent2.m_20194_() != null)
					_ent2.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent2.m_20182_(), _ent2.m_20155_(),
							_ent2.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent2.m_9236_() : null, 4, _ent2.m_7755_().getString(), _ent2.m_5446_(), _ent2.m_9236_().m_7654_(), _ent2),
							"give @s mermaidtail:deep_sea_necklace");
			}
			// RespawnRaceProcedure runs before the init function and before HasChoosenRace is set,
			// so it sees the player as not yet having chosen.
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// An absent make_mermaid_init function is skipped without error.
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_mermaid_init"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
			// Closes any container menu the player has open.
			if (entity instanceof Player _player1) {
				_player1.m_6915_();
			}
			{
				// Setting HasChoosenRace here stops this whole block from running on later calls.
				// RaceUpdate is raised with it.
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// make_mermaid runs on every call once all changes above are applied, and only when the
		// server and the function both exist.
		Entity _ent = entity;
		if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
			Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_mermaid"));
			if (_fopt.isPresent()) {
				_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}
