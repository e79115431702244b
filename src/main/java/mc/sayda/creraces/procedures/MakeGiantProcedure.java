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
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			double _setval = 11;
			// The capability is optional: on an entity without it every race variable write here
			// silently does nothing, and each write syncs separately.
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
		// Modifier identity comes from a name-based UUID of the resource string, so the same UUID
		// is produced on every call; that is what lets the hasModifier checks skip re-adding and
		// makes this method safe to call repeatedly without stacking bonuses.
		if (!((LivingEntity) entity).getAttribute(Attributes.MAX_HEALTH).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				(Math.round((double) GiantCommonConfiguration.GIANTHP.get())), AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(Attributes.MAX_HEALTH);
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (Math.round((double) GiantCommonConfiguration.GIANTHP.get())), AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		if (!((LivingEntity) entity).getAttribute(Attributes.ATTACK_DAMAGE).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_attack".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 3,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(Attributes.ATTACK_DAMAGE);
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_attack".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 3, AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		if (!((LivingEntity) entity).getAttribute(ForgeMod.BLOCK_REACH.get()).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_reach_block".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 1,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(ForgeMod.BLOCK_REACH.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_reach_block".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 1, AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		if (!((LivingEntity) entity).getAttribute(ForgeMod.ENTITY_REACH.get()).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_reach_entity".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.5,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(ForgeMod.ENTITY_REACH.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_reach_entity".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.5, AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		// Height and width amounts are read from config on each call; if the config value changes,
		// the old modifier still has the same UUID, so the check may fail to match and
		// addPermanentModifier may then hit an existing UUID.
		if (!((LivingEntity) entity).getAttribute(CreracesModAttributes.HEIGHT.get()).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (double) GiantCommonConfiguration.GIANTHEIGHT.get(),
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(CreracesModAttributes.HEIGHT.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (double) GiantCommonConfiguration.GIANTHEIGHT.get(), AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		if (!((LivingEntity) entity).getAttribute(CreracesModAttributes.WIDTH.get()).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (double) GiantCommonConfiguration.GIANTWIDTH.get(),
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(CreracesModAttributes.WIDTH.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", (double) GiantCommonConfiguration.GIANTWIDTH.get(), AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		if (!((LivingEntity) entity).getAttribute(CreracesModAttributes.JUMP_HEIGHT.get()).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_jump".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.4,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(CreracesModAttributes.JUMP_HEIGHT.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_jump".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.4, AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		if (!((LivingEntity) entity).getAttribute(CreracesModAttributes.FALL_SPEED.get()).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_fall".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.4,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(CreracesModAttributes.FALL_SPEED.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_fall".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", -0.4, AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		if (!((LivingEntity) entity).getAttribute(ForgeMod.STEP_HEIGHT_ADDITION.get()).hasModifier(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_step".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.5,
				AttributeModifier.Operation.ADDITION))) {
			if (entity instanceof LivingEntity _entity) {
				var _attribute = _entity.getAttribute(ForgeMod.STEP_HEIGHT_ADDITION.get());
				var _mi = new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_step".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier", 0.5, AttributeModifier.Operation.ADDITION);
				if (!_attribute.hasModifier(_mi))
					_attribute.addPermanentModifier(_mi);
			}
		}
		// Cooldown maxima replace the base value instead of adding a modifier, so calling this
		// again overwrites them with the current config values rather than accumulating.
		if (entity instanceof LivingEntity _livingEntity11 && _livingEntity11.getAttributes().hasAttribute(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livingEntity11.getAttribute(CreracesModAttributes.MAX_PASSIVE_CD.get()).setBaseValue((double) GiantCommonConfiguration.GIANTPASSIVE.get());
		if (entity instanceof LivingEntity _livingEntity14 && _livingEntity14.getAttributes().hasAttribute(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity14.getAttribute(CreracesModAttributes.MAX_A1_CD.get()).setBaseValue((double) GiantCommonConfiguration.GIANTA1.get());
		if (entity instanceof LivingEntity _livingEntity19 && _livingEntity19.getAttributes().hasAttribute(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity19.getAttribute(CreracesModAttributes.MAX_A2_CD.get()).setBaseValue((double) GiantCommonConfiguration.GIANTA2.get());
		if (entity instanceof LivingEntity _livingEntity24 && _livingEntity24.getAttributes().hasAttribute(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity24.getAttribute(CreracesModAttributes.MAX_A3_CD.get()).setBaseValue((double) GiantCommonConfiguration.GIANTA3.get());
		if (entity instanceof LivingEntity _livingEntity29 && _livingEntity29.getAttributes().hasAttribute(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity29.getAttribute(CreracesModAttributes.MAX_A4_CD.get()).setBaseValue((double) GiantCommonConfiguration.GIANTA4.get());
		// Runs after the max health modifier is added so the entity is healed to the new, raised
		// maximum rather than the old one.
		if (entity instanceof LivingEntity _entity)
			_entity.setHealth(entity instanceof LivingEntity _livEnt34 ? _livEnt34.getMaxHealth() : -1);
		if (entity instanceof ServerPlayer _player) {
			// Grants every remaining criterion so the advancement completes in one step; an
			// already finished advancement is left untouched.
			Advancement _adv = _player.server.getAdvancements().getAdvancement(ResourceLocation.parse("creraces:played_giant"));
			AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
			if (!_ap.isDone()) {
				for (String criteria : _ap.getRemainingCriteria())
					_player.getAdvancements().award(_adv, criteria);
			}
		}
		// First-time setup only: the block runs while HasChoosenRace is false and sets it to true
		// at the end, so the broadcast, respawn handling and init function happen once per player.
		// Without the capability, orElseGet supplies fresh defaults, so this block runs every
		// time.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			if (!world.isClientSide() && world.getServer() != null)
				world.getServer().getPlayerList().broadcastSystemMessage(Component.literal((entity.getDisplayName().getString() + " is now a Giant")), false);
			// Respawn handling and the init function run before HasChoosenRace is set, so any code
			// they trigger still sees the player as not having chosen a race.
			RespawnRaceProcedure.execute(world, x, y, z, entity);
			Entity ent = entity;
			if (!ent.level().isClientSide() && ent.getServer() != null) {
				// A missing datapack function is skipped silently rather than treated as an error.
				Optional<CommandFunction> function = ent.getServer().getFunctions().get(ResourceLocation.parse("creraces:make_giant_init"));
				if (function.isPresent())
					ent.getServer().getFunctions().execute(function.get(), ent.createCommandSourceStack());
			}
			// Pushes ability changes made by the init function to the client.
			if (entity instanceof Player _player)
				_player.onUpdateAbilities();
			{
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
		// Unlike the init function, this function runs on every call, including repeat calls for a
		// player who already chose this race.
		Entity ent = entity;
		if (!ent.level().isClientSide() && ent.getServer() != null) {
			Optional<CommandFunction> function = ent.getServer().getFunctions().get(ResourceLocation.parse("creraces:make_giant"));
			if (function.isPresent())
				ent.getServer().getFunctions().execute(function.get(), ent.createCommandSourceStack());
		}
	}
}
