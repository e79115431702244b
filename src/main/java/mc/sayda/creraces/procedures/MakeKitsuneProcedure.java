package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.KitsuneCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModItems;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * Turns the entity into the race stored as 17 (faction 2), applies the race's attribute modifiers
 * and cooldowns, and on first choice runs the one-time setup. Safe to call again: the attribute
 * and stack steps skip work already done.
 */
public class MakeKitsuneProcedure {
	/**
	 * The LivingEntity casts below assume the entity is living; any other non-null entity throws
	 * ClassCastException at the first cast.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// Each field is written and synced in its own capability lookup, so one call sends
			// several sync packets, one per field.
			double _setval = 17;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
				_vars.IsRace = _setval;
				_vars.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 2;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
				_vars.Faction = _setval;
				_vars.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
				_vars.ResourceBar = _setval;
				_vars.syncPlayerVariables(entity);
			});
		}
		// The modifier UUID is derived from the name "creraces:race_health", so every race
		// procedure sharing that name gets the same UUID; hasModifier compares by UUID, so an
		// existing health bonus from any race blocks this one and the configured value is not
		// replaced.
		if (!(((LivingEntity) entity).getAttribute(Attributes.MAX_HEALTH)
				.hasModifier(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", Math.round(KitsuneCommonConfiguration.KITSUNEHP.get()),
						AttributeModifier.Operation.ADDITION)))) {
			((LivingEntity) entity).getAttribute(Attributes.MAX_HEALTH)
					.addPermanentModifier(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_health".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", Math.round(KitsuneCommonConfiguration.KITSUNEHP.get()),
							AttributeModifier.Operation.ADDITION));
		}
		if (!(((LivingEntity) entity).getAttribute(Attributes.LUCK)
				.hasModifier(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", 10, AttributeModifier.Operation.ADDITION)))) {
			((LivingEntity) entity).getAttribute(Attributes.LUCK)
					.addPermanentModifier(new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_luck".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", 10, AttributeModifier.Operation.ADDITION));
		}
		// Height and width modifiers use the same name-derived UUID check, so calling this twice
		// never stacks the bonus; a changed config value only takes effect once the old modifier
		// is removed.
		if (!(((LivingEntity) entity).getAttribute(CreracesModAttributes.HEIGHT.get())
				.hasModifier(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", KitsuneCommonConfiguration.KITSUNEHEIGHT.get(),
						AttributeModifier.Operation.ADDITION)))) {
			((LivingEntity) entity).getAttribute(CreracesModAttributes.HEIGHT.get()).addPermanentModifier(
					new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", KitsuneCommonConfiguration.KITSUNEHEIGHT.get(),
							AttributeModifier.Operation.ADDITION));
		}
		if (!(((LivingEntity) entity).getAttribute(CreracesModAttributes.WIDTH.get())
				.hasModifier(new AttributeModifier(
						UUID.nameUUIDFromBytes(
								ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH)).toString()
										.getBytes(StandardCharsets.UTF_8)),
						"modifier", KitsuneCommonConfiguration.KITSUNEWIDTH.get(),
						AttributeModifier.Operation.ADDITION)))) {
			((LivingEntity) entity).getAttribute(CreracesModAttributes.WIDTH.get()).addPermanentModifier(
					new AttributeModifier(
							UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width".toLowerCase(Locale.ENGLISH))
									.toString().getBytes(StandardCharsets.UTF_8)),
							"modifier", KitsuneCommonConfiguration.KITSUNEWIDTH.get(),
							AttributeModifier.Operation.ADDITION));
		}
		// Cooldown bases are set outright rather than added, so repeated calls are idempotent and
		// always match the current config values.
		if (entity instanceof LivingEntity _livEnt10 && _livEnt10.getAttributes()
				.hasAttribute(CreracesModAttributes.MAX_PASSIVE_CD.get())) {
			((LivingEntity) entity).getAttribute(CreracesModAttributes.MAX_PASSIVE_CD.get())
					.setBaseValue(KitsuneCommonConfiguration.KITSUNEPASSIVE.get());
		}
		if (entity instanceof LivingEntity _livEnt16 && _livEnt16.getAttributes()
				.hasAttribute(CreracesModAttributes.MAX_A1_CD.get())) {
			((LivingEntity) entity).getAttribute(CreracesModAttributes.MAX_A1_CD.get())
					.setBaseValue(KitsuneCommonConfiguration.KITSUNEA1.get());
		}
		if (entity instanceof LivingEntity _livEnt22 && _livEnt22.getAttributes()
				.hasAttribute(CreracesModAttributes.MAX_A2_CD.get())) {
			((LivingEntity) entity).getAttribute(CreracesModAttributes.MAX_A2_CD.get())
					.setBaseValue(KitsuneCommonConfiguration.KITSUNEA2.get());
		}
		if (entity instanceof LivingEntity _livEnt28 && _livEnt28.getAttributes()
				.hasAttribute(CreracesModAttributes.MAX_A3_CD.get())) {
			((LivingEntity) entity).getAttribute(CreracesModAttributes.MAX_A3_CD.get())
					.setBaseValue(KitsuneCommonConfiguration.KITSUNEA3.get());
		}
		if (entity instanceof LivingEntity _livEnt34 && _livEnt34.getAttributes()
				.hasAttribute(CreracesModAttributes.MAX_A4_CD.get())) {
			((LivingEntity) entity).getAttribute(CreracesModAttributes.MAX_A4_CD.get())
					.setBaseValue(KitsuneCommonConfiguration.KITSUNEA4.get());
		}
		// When the capability is absent, orElseGet supplies a fresh PlayerVariables, which reads
		// as 0 here, but the ifPresent write below then does nothing, so non-player entities are
		// left unchanged.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks == 0) {
			{
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
					_vars.PassiveStacks = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
		}
		// Awards every remaining criterion so the advancement completes at once no matter how many
		// criteria it defines; an already completed advancement is left alone.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.server.getAdvancements().getAdvancement(ResourceLocation.parse("creraces:played_kitsune"));
			AdvancementProgress _ap = _player.getAdvancements().getOrStartProgress(_adv);
			if (!_ap.isDone()) {
				for (String criteria : _ap.getRemainingCriteria())
					_player.getAdvancements().award(_adv, criteria);
			}
		}
		// The command runs at permission level 4 with the entity as @s, so it works regardless of
		// the player's own permissions. Both config flags must be on.
		if (CreracesCommonConfiguration.RACEADDONS.get() && CreracesCommonConfiguration.LOREADDONS.get()) {
			// for twilight
			if (!entity.level().isClientSide() && entity.getServer() != null)
				entity.getServer().getCommands().performPrefixedCommand(
						new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(),
								entity.level() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
								entity.getName().getString(), entity.getDisplayName(), entity.level().getServer(), entity),
						"twilightlib model set alex @s");
		}
		if (CreracesCommonConfiguration.RACEADDONS.get() && CreracesCommonConfiguration.LOREADDONS.get()) {
			// for twilight
			if (!entity.level().isClientSide() && entity.getServer() != null)
				entity.getServer().getCommands().performPrefixedCommand(
						new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(),
								entity.level() instanceof ServerLevel _servLevel ? _servLevel : null, 4,
								entity.getName().getString(), entity.getDisplayName(), entity.level().getServer(), entity),
						"twilightlib addons equip chest @s true");
		}
		// Everything in this block runs only on the first choice; HasChoosenRace is set to true
		// near the end, so a later call skips the broadcast, styles, mirror and init function.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			if (!world.isClientSide() && world.getServer() != null)
				world.getServer().getPlayerList()
						.broadcastSystemMessage(Component.literal((entity.getDisplayName().getString() + " is now a Kitsune")),
								false);
			{
				String _setval = "orange";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
					_vars.raceStyle = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
			{
				String _setval = "tails";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
					_vars.raceStyle2 = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
			{
				String _setval = "ears";
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
					_vars.raceStyle3 = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
			if (entity instanceof Player _player) {
				// giveItemToPlayer drops the stack at the player's position when the inventory has
				// no room.
				ItemStack _setstack = new ItemStack(CreracesModItems.MIRROR.get()).copy();
				_setstack.setCount(1);
				ItemHandlerHelper.giveItemToPlayer(_player, _setstack);
			}
			// for init command
			if (!entity.level().isClientSide() && entity.getServer() != null) {
				// The init function is optional; if no data pack defines it, the step is silently
				// skipped.
				Optional<CommandFunction> _fopt = entity.getServer().getFunctions()
						.get(ResourceLocation.parse("creraces:make_kitsune_init"));
				if (_fopt.isPresent()) {
					entity.getServer().getFunctions().execute(_fopt.get(), entity.createCommandSourceStack());
				}
			}
			// Closes any open menu, such as the one the race was picked from, before the choice
			// flags are stored.
			if (entity instanceof Player _player)
				_player.closeContainer();
			{
				// Set after the init function runs, so the function still sees the player as not
				// having chosen a race.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
					_vars.HasChoosenRace = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					CreracesModVariables.PlayerVariables _vars = (CreracesModVariables.PlayerVariables) capability;
					_vars.RaceUpdate = _setval;
					_vars.syncPlayerVariables(entity);
				});
			}
		}
		// for main command
		if (!entity.level().isClientSide() && entity.getServer() != null) {
			// Runs on every call, unlike the init function, so it must tolerate being repeated.
			Optional<CommandFunction> _fopt = entity.getServer().getFunctions()
					.get(ResourceLocation.parse("creraces:make_kitsune"));
			if (_fopt.isPresent()) {
				entity.getServer().getFunctions().execute(_fopt.get(), entity.createCommandSourceStack());
			}
		}
	}
}
