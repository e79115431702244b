/*
 * Turns an entity into the Giant race by writing race, faction and resource-bar numbers into the
 * player-variables capability, adding a fixed set of additive attribute modifiers, setting five
 * cooldown attribute bases from GiantCommonConfiguration, and completing the played_giant
 * advancement for server players. When the capability's HasChoosenRace flag is false, it also
 * broadcasts a chat line, calls RespawnRaceProcedure and runs the make_giant_init function. It
 * then sets HasChoosenRace and RaceUpdate, so later calls skip that branch. Every call ends by
 * running the make_giant function on the server side.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.GiantCommonConfiguration;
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
import net.minecraftforge.common.ForgeMod;

public class MakeGiantProcedure {
	/**
	 * world is used for the client-side check and server lookup in the first-time branch, and is
	 * passed with x, y and z to RespawnRaceProcedure; the coordinates are not otherwise read here.
	 * A null entity returns before anything changes.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			// Each capability write is its own ifPresent block with its own syncPlayerVariables
			// call, so the three values below cause three sync calls. An entity without the
			// capability skips the write without error.
			double _setval = 11;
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
			double _setval = 4;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The modifier UUID comes from UUID.nameUUIDFromBytes over the UTF-8 bytes of the parsed
		// resource location, so the same name yields the same UUID on every call. The test and the
		// add therefore build matching modifiers, and the add runs only when m_22109_ reports
		// false. The configured health value goes through Math.round, so 10.4 becomes 10 and 10.5
		// becomes 11.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				(Math.round(GiantCommonConfiguration.GIANTHP.get())), AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(Attributes.f_22276_);
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (Math.round(GiantCommonConfiguration.GIANTHP.get())), AttributeModifier.Operation.ADDITION);
				// Checked a second time on the instance just looked up, so m_22125_ is reached
				// only when both tests return false.
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// Same pattern with a fixed amount of 3. Each block below uses its own resource-location
		// name, so every modifier gets a distinct UUID.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_attack".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 3,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(Attributes.f_22281_);
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_attack".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 3, AttributeModifier.Operation.ADDITION);
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// Fixed additive amount of 1 on the Forge block-reach attribute.
		if (!((LivingEntity) entity).m_21051_(ForgeMod.BLOCK_REACH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_reach_block".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 1,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(ForgeMod.BLOCK_REACH.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_reach_block".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 1, AttributeModifier.Operation.ADDITION);
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// Fixed additive amount of 0.5 on the Forge entity-reach attribute, half the block-reach
		// amount above.
		if (!((LivingEntity) entity).m_21051_(ForgeMod.ENTITY_REACH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_reach_entity".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.5,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(ForgeMod.ENTITY_REACH.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_reach_entity".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.5, AttributeModifier.Operation.ADDITION);
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// Unlike the health amount, the configured height value is used as is, without rounding.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GiantCommonConfiguration.GIANTHEIGHT.get(),
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(CreracesModAttributes.HEIGHT.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GiantCommonConfiguration.GIANTHEIGHT.get(), AttributeModifier.Operation.ADDITION);
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// The configured width value is also used unrounded, with its own race_width UUID.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GiantCommonConfiguration.GIANTWIDTH.get(),
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(CreracesModAttributes.WIDTH.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GiantCommonConfiguration.GIANTWIDTH.get(), AttributeModifier.Operation.ADDITION);
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// Fixed additive amount of 0.4 on the mod's jump-height attribute.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.JUMP_HEIGHT.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_jump".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.4,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(CreracesModAttributes.JUMP_HEIGHT.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_jump".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.4, AttributeModifier.Operation.ADDITION);
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// The amount is negative, so ADDITION lowers the attribute by 0.4 rather than raising it.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.FALL_SPEED.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_fall".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.4,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(CreracesModAttributes.FALL_SPEED.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_fall".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.4, AttributeModifier.Operation.ADDITION);
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// Fixed additive amount of 0.5 on the Forge step-height attribute.
		if (!((LivingEntity) entity).m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_step".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.5,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_step".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.5, AttributeModifier.Operation.ADDITION);
				if (!_attribute.m_22109_(_mi))
					_attribute.m_22125_(_mi);
			}
		}
		// Cooldown maxima are written to the attribute base through m_22100_ rather than added as
		// modifiers. Each is written only when m_21204_().m_22171_ reports the attribute present,
		// so an entity lacking one of them just skips that line.
		if (entity instanceof LivingEntity _livingEntity11 && _livingEntity11.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livingEntity11.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(GiantCommonConfiguration.GIANTPASSIVE.get());
		if (entity instanceof LivingEntity _livingEntity14 && _livingEntity14.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity14.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(GiantCommonConfiguration.GIANTA1.get());
		if (entity instanceof LivingEntity _livingEntity19 && _livingEntity19.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity19.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(GiantCommonConfiguration.GIANTA2.get());
		if (entity instanceof LivingEntity _livingEntity24 && _livingEntity24.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity24.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(GiantCommonConfiguration.GIANTA3.get());
		if (entity instanceof LivingEntity _livingEntity29 && _livingEntity29.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity29.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(GiantCommonConfiguration.GIANTA4.get());
		// Runs after every modifier above, so the value read from m_21233_ already reflects them
		// when it is passed to m_21153_.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21153_(entity instanceof LivingEntity _livEnt34 ? _livEnt34.m_21233_() : -1);
		// Only ServerPlayer entities reach the advancement step; the advancement is looked up by
		// the played_giant name through the player's server.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_giant"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			// When m_8193_ reports the progress as not complete, each criterion name from m_8219_
			// is passed to m_135988_ along with the advancement.
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// orElseGet supplies a fresh PlayerVariables when the capability is absent, and the branch
		// runs whenever that object's HasChoosenRace is false.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The broadcast is skipped when m_5776_ is true or m_7654_ returns null. The text
			// joins the entity's display name with a fixed suffix, so a name N gives "N is now a
			// Giant".
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Giant")), false);
			// Runs before the init function and before the flags are set, so both see the race
			// values and modifiers written above.
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			Entity ent = entity;
			if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
				// The function is looked up by name and run with the entity's m_20203_ source only
				// if it exists, so a missing make_giant_init is skipped without error.
				Optional<CommandFunction> function = ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_giant_init"));
				if (function.isPresent())
					ent.m_20194_().m_129890_().m_136112_(function.get(), ent.m_20203_());
			}
			// Called only for Player instances, after the init function has run.
			if (entity instanceof Player _player)
				_player.m_6885_();
			{
				// Both flags are set last. Once HasChoosenRace is true, a repeat call for the same
				// entity skips this whole branch, while the attribute, cooldown, advancement and
				// make_giant steps still run each time.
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
		// Runs on every call after the first-time branch, so on a first call make_giant_init runs
		// before make_giant. Client-side calls and entities with no server skip it.
		Entity ent = entity;
		if (!ent.m_9236_().m_5776_() && ent.m_20194_() != null) {
			Optional<CommandFunction> function = ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_giant"));
			if (function.isPresent())
				ent.m_20194_().m_129890_().m_136112_(function.get(), ent.m_20203_());
		}
	}
}
