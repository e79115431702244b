/*
 * Turns an entity into the Axolotl race. It stores race, faction and ranking numbers in the
 * player-variables capability and attaches fixed-UUID modifiers for health, luck, height and
 * width. It then sets five cooldown attributes from MermaidCommonConfiguration and runs datapack
 * functions. The block gated by HasChoosenRace runs only while that flag reads false, and it sets
 * the flag to true, so later calls on the same capability skip it. Everything outside that block,
 * including the creraces:make_axolotl function, runs on every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.MermaidCommonConfiguration;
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
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class MakeAxolotlProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns before any capability or attribute is touched.
		if (entity == null)
			return;
		{
			// Each field is written and synced in its own ifPresent block, so these three values
			// cause three syncPlayerVariables calls, and an entity without the capability keeps
			// none of them.
			double _setval = 6.6;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 2;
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
		// The UUID comes from UUID.nameUUIDFromBytes on the UTF-8 bytes of "creraces:race_health"
		// (lowercasing changes nothing), so it is identical on every call. The guard passes an
		// equal modifier to m_22109_ and calls m_22125_ only when that returns false. The amount
		// is AXOLOTLHP, read at call time.
		if (!((LivingEntity) entity)
				.m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH))
								.toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(MermaidCommonConfiguration.AXOLOTLHP.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity)
					.m_21051_(Attributes.f_22276_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (MermaidCommonConfiguration.AXOLOTLHP.get()),
							AttributeModifier.Operation.ADDITION));
		}
		// Same pattern, but with a fixed amount of 10 instead of a config value.
		if (!((LivingEntity) entity)
				.m_21051_(Attributes.f_22286_).m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH))
								.toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(10), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity)
					.m_21051_(Attributes.f_22286_)
					.m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (10),
							AttributeModifier.Operation.ADDITION));
		}
		// Height and width use the mod's HEIGHT and WIDTH attributes, with amounts from
		// AXOLOTLHEIGHT and AXOLOTLWIDTH.
		if (!((LivingEntity) entity)
				.m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH))
								.toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(MermaidCommonConfiguration.AXOLOTLHEIGHT.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity)
					.m_21051_(CreracesModAttributes.HEIGHT.get()).m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (MermaidCommonConfiguration.AXOLOTLHEIGHT.get()),
							AttributeModifier.Operation.ADDITION));
		}
		if (!((LivingEntity) entity)
				.m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(
						UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH))
								.toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						(MermaidCommonConfiguration.AXOLOTLWIDTH.get()), AttributeModifier.Operation.ADDITION))) {
			((LivingEntity) entity)
					.m_21051_(CreracesModAttributes.WIDTH.get()).m_22125_(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", (MermaidCommonConfiguration.AXOLOTLWIDTH.get()),
							AttributeModifier.Operation.ADDITION));
		}
		// Each cooldown attribute is set only when the entity is a LivingEntity and m_22171_ on
		// its m_21204_ returns true for it; otherwise that one is skipped.
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get())
					.m_22100_((MermaidCommonConfiguration.AXOLOTLPASSIVE.get()));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A1_CD.get())
					.m_22100_((MermaidCommonConfiguration.AXOLOTLA1.get()));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A2_CD.get())
					.m_22100_((MermaidCommonConfiguration.AXOLOTLA2.get()));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A3_CD.get())
					.m_22100_((MermaidCommonConfiguration.AXOLOTLA3.get()));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A4_CD.get())
					.m_22100_((MermaidCommonConfiguration.AXOLOTLA4.get()));
		// Runs only when twilight_lib is loaded: the attribute registered as
		// twilight_lib:mining_penalty is looked up and given 0.
		if (ModList.get().isLoaded("twilight_lib"))
			((LivingEntity) entity).m_21051_((Attribute) (ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:mining_penalty")))).m_22100_(0);
		if (entity instanceof ServerPlayer _serverPlayer) {
			// For a ServerPlayer, when m_8193_ is false for creraces:played_axolotl, every
			// criterion name from m_8219_ is passed to m_135988_ in turn.
			Advancement _adv = _serverPlayer.f_8924_.m_129889_()
					.m_136041_(ResourceLocation.parse("creraces:played_axolotl"));
			AdvancementProgress _ap = _serverPlayer.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_serverPlayer.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// If the capability is absent, a fresh PlayerVariables supplies the default
		// HasChoosenRace. The ifPresent writes below would then store nothing, so this branch
		// would run again.
		if (!(entity
				.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// Sends the entity's m_5446_ string plus " is now an Axolotl", only when m_5776_ is
			// false and m_7654_ returns a server.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_()
						.m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now an Axolotl")), false);
			Entity ent = entity;
			if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
				// creraces:make_axolotl_init runs with the entity's m_20203_ before the flags are
				// set. An unknown id yields an empty Optional, and nothing runs.
				Optional<CommandFunction> fopt = ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_axolotl_init"));
				if (fopt.isPresent()) {
					ent.m_20194_().m_129890_().m_136112_(fopt.get(), ent.m_20203_());
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// Storing true here is what closes the branch for later calls.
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
		// Runs on every call, after the init function when both run.
		Entity ent = entity;
		if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
			Optional<CommandFunction> fopt = ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_axolotl"));
			if (fopt.isPresent()) {
				ent.m_20194_().m_129890_().m_136112_(fopt.get(), ent.m_20203_());
			}
		}
	}
}
