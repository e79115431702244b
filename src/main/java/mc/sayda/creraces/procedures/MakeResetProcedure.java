/*
 * Resets the entity named by the command's "target" argument to a default, raceless state, and
 * leaves the passed entity untouched apart from a null check. Each step resolves "target" again
 * through commandParameterEntity rather than holding one reference. getEntityGameType decides
 * whether two Player ability fields are cleared. The old IsRace value drives a race-specific
 * attribute branch, so it must be read before that field is zeroed; all other capability fields
 * are then written and synced one by one. Optional steps for twilight_lib, icarus and the
 * GSYSTEM/RACEADDONS settings dispatch server commands whose source entity is the target. The
 * method ends with a scale reset, a helper procedure, a broadcast and the creraces:make_reset
 * datapack function.
 */
package mc.sayda.creraces.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Optional;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.commands.CommandFunction;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class MakeResetProcedure {
	/**
	 * Only the early-return guard reads the entity parameter; every other step acts on the
	 * "target" argument of arguments. world and x, y, z serve only the "scale reset" command
	 * source and the broadcast guard near the end, so a caller may pass any entity that is not
	 * null.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, CommandContext<CommandSourceStack> arguments, Entity entity) {
		if (entity == null)
			return;
		// m_21219_ runs before any game-type or capability change, and only when the target is a
		// LivingEntity.
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity15)
			_livingEntity15.m_21219_();
		// getEntityGameType returns null for a target that is not a player, or for a player with
		// no PlayerInfo entry. Null differs from both SPECTATOR and CREATIVE, so such a target
		// enters this block, where the two Player checks then skip both writes. A SURVIVAL or
		// ADVENTURE player has f_35936_ and then f_35935_ of m_150110_() set to false, each
		// followed by m_6885_(); creative and spectator players keep both values.
		if (getEntityGameType(commandParameterEntity(arguments, "target")) != GameType.SPECTATOR && getEntityGameType(commandParameterEntity(arguments, "target")) != GameType.CREATIVE) {
			{
				boolean _setval = false;
				if (commandParameterEntity(arguments, "target") instanceof Player _player) {
					_player.m_150110_().f_35936_ = _setval;
					_player.m_6885_();
				}
			}
			{
				boolean _setval = false;
				if (commandParameterEntity(arguments, "target") instanceof Player _player) {
					_player.m_150110_().f_35935_ = _setval;
					_player.m_6885_();
				}
			}
		}
		{
			// Each capability block writes exactly one field inside ifPresent and then calls
			// syncPlayerVariables, so resetting N fields sends N separate syncs. If the target has
			// no PLAYER_VARIABLES_CAPABILITY, both the write and the sync are skipped without
			// error. _setval is a new local in every block because a lambda may only capture an
			// effectively final variable.
			boolean _setval = false;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HasChoosenRace = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			boolean _setval = false;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HasChoosenSubRace = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		// IsRace must be read here, before the block below sets it to 0; if this check came after
		// that write, a target with the capability would match neither branch. Without the
		// capability, orElse compares against a freshly built PlayerVariables. The test is exact
		// double equality: 19.0 sets Attributes.f_22276_ through m_22100_(20), 16.0 takes the next
		// branch, and any other value, including 19.5, changes no attribute here.
		if ((commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace == 19.0) {
			if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity55 && _livingEntity55.m_21204_().m_22171_(Attributes.f_22276_))
				_livingEntity55.m_21051_(Attributes.f_22276_).m_22100_(20);
		} else if ((commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).IsRace == 16.0) {
			// In the 16.0 branch, Attributes.f_22281_ and the mod's DEFENSE attribute are each set
			// to 1. Each write happens only when m_22171_ on the target's m_21204_() accepts that
			// attribute.
			if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity76 && _livingEntity76.m_21204_().m_22171_(Attributes.f_22281_))
				_livingEntity76.m_21051_(Attributes.f_22281_).m_22100_(1);
			if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity85 && _livingEntity85.m_21204_().m_22171_(CreracesModAttributes.DEFENSE.get()))
				_livingEntity85.m_21051_(CreracesModAttributes.DEFENSE.get()).m_22100_(1);
		}
		{
			// IsRace is zeroed only after the race-specific branch above has used its old value.
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PassiveStacks = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceAbilityToggle = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceAbilityKeep = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			// Size is the only numeric capability field that this method sets to a value other
			// than 0; here it becomes 1.
			double _setval = 1;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Size = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceRanking = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.SkillSelect = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			// dx, dy, dz and then px, py, pz are zeroed as two groups of three; this method never
			// reads them.
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dx = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dy = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.dz = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.px = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.py = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.pz = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			// TempValue1 through TempValue4 are all cleared to 0 in order, followed by Karma.
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.TempValue1 = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.TempValue2 = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.TempValue3 = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.TempValue4 = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Karma = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		// These nine attribute writes share one pattern: the target must be a LivingEntity, and
		// m_22171_ must accept the mod attribute, or that write is skipped. MAX_PASSIVE_CD,
		// MAX_A1_CD to MAX_A4_CD, MAX_RACE_RAGE and MAX_RACE_GRIT get 100; MAX_RACE_MANA gets 500;
		// MAX_RACE_ENERGY gets 200.
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity235 && _livingEntity235.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livingEntity235.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(100);
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity240 && _livingEntity240.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity240.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(100);
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity245 && _livingEntity245.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity245.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(100);
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity250 && _livingEntity250.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity250.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(100);
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity255 && _livingEntity255.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity255.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(100);
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity260 && _livingEntity260.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_MANA.get()))
			_livingEntity260.m_21051_(CreracesModAttributes.MAX_RACE_MANA.get()).m_22100_(500);
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity265 && _livingEntity265.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_RAGE.get()))
			_livingEntity265.m_21051_(CreracesModAttributes.MAX_RACE_RAGE.get()).m_22100_(100);
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity270 && _livingEntity270.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_ENERGY.get()))
			_livingEntity270.m_21051_(CreracesModAttributes.MAX_RACE_ENERGY.get()).m_22100_(200);
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _livingEntity275 && _livingEntity275.m_21204_().m_22171_(CreracesModAttributes.MAX_RACE_GRIT.get()))
			_livingEntity275.m_21051_(CreracesModAttributes.MAX_RACE_GRIT.get()).m_22100_(100);
		{
			// PassiveCooldown, UltimateCooldown and UltimateCooldown2 are zeroed after the maxima
			// above have been restored.
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PassiveCooldown = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.UltimateCooldown = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.UltimateCooldown2 = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.PocketSize = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			double _setval = 0;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.progressionState = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			// ShowRaceOverlay is the only boolean that this method sets to true; HasChoosenRace,
			// HasChoosenSubRace, HasPocket and HumanCheck all become false.
			boolean _setval = true;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ShowRaceOverlay = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			boolean _setval = false;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HasPocket = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			boolean _setval = false;
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.HumanCheck = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			// RaceString gets "None" with a capital N, while raceStyle, raceStyle2 and raceStyle3
			// get lowercase "none". String.equals treats these two spellings as different.
			String _setval = "None";
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceString = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			String _setval = "none";
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.raceStyle = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			String _setval = "none";
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.raceStyle2 = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		{
			String _setval = "none";
			commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.raceStyle3 = _setval;
				capability.syncPlayerVariables(commandParameterEntity(arguments, "target"));
			});
		}
		// The whole block depends only on ModList reporting the mod id twilight_lib. Four commands
		// run in this order: addons clear, model clear, unmorph, then addons tint. Each is
		// dispatched through m_230957_ on the server's m_129892_(), with a CommandSourceStack of
		// permission level 4 whose entity is the target, so "@s" in the command text selects the
		// target. A command is skipped when m_5776_() is true for the target's level or when
		// m_20194_() is null.
		if (ModList.get().isLoaded("twilight_lib")) {
			if (!commandParameterEntity(arguments, "target").m_9236_().m_5776_()) {
				if (commandParameterEntity(arguments, "target").m_20194_() != null) {
					Entity entityToExecuteCommand = commandParameterEntity(arguments, "target");
					// These inner checks repeat the outer m_20194_() test on a new lookup of the
					// target. They also require m_129892_() to be non-null before the source is
					// built.
					if (entityToExecuteCommand != null && entityToExecuteCommand.m_20194_() != null && entityToExecuteCommand.m_20194_().m_129892_() != null) {
						entityToExecuteCommand.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToExecuteCommand.m_20182_(), entityToExecuteCommand.m_20155_(),
								entityToExecuteCommand.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToExecuteCommand.m_9236_() : null, 4, entityToExecuteCommand.m_7755_().getString(), entityToExecuteCommand.m_5446_(),
								entityToExecuteCommand.m_9236_().m_7654_(), entityToExecuteCommand), ("twilightlib addons clear @s"));
					}
				}
			}
			if (!commandParameterEntity(arguments, "target").m_9236_().m_5776_()) {
				if (commandParameterEntity(arguments, "target").m_20194_() != null) {
					Entity entityToExecuteCommand = commandParameterEntity(arguments, "target");
					if (entityToExecuteCommand != null && entityToExecuteCommand.m_20194_() != null && entityToExecuteCommand.m_20194_().m_129892_() != null) {
						entityToExecuteCommand.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToExecuteCommand.m_20182_(), entityToExecuteCommand.m_20155_(),
								entityToExecuteCommand.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToExecuteCommand.m_9236_() : null, 4, entityToExecuteCommand.m_7755_().getString(), entityToExecuteCommand.m_5446_(),
								entityToExecuteCommand.m_9236_().m_7654_(), entityToExecuteCommand), ("twilightlib model clear @s"));
					}
				}
			}
			if (!commandParameterEntity(arguments, "target").m_9236_().m_5776_()) {
				if (commandParameterEntity(arguments, "target").m_20194_() != null) {
					Entity entityToExecuteCommand = commandParameterEntity(arguments, "target");
					if (entityToExecuteCommand != null && entityToExecuteCommand.m_20194_() != null && entityToExecuteCommand.m_20194_().m_129892_() != null) {
						entityToExecuteCommand.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToExecuteCommand.m_20182_(), entityToExecuteCommand.m_20155_(),
								entityToExecuteCommand.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToExecuteCommand.m_9236_() : null, 4, entityToExecuteCommand.m_7755_().getString(), entityToExecuteCommand.m_5446_(),
								entityToExecuteCommand.m_9236_().m_7654_(), entityToExecuteCommand), ("twilightlib unmorph @s"));
					}
				}
			}
			// After this command, six twilight_lib attributes are looked up by id in
			// ForgeRegistries.ATTRIBUTES, so no twilight_lib class is needed at compile time, and
			// each is set through m_22100_(1). Those writes cast the target to LivingEntity
			// without an instanceof test or an m_22171_ guard, so they require a LivingEntity
			// target.
			if (!commandParameterEntity(arguments, "target").m_9236_().m_5776_()) {
				if (commandParameterEntity(arguments, "target").m_20194_() != null) {
					Entity entityToExecuteCommand = commandParameterEntity(arguments, "target");
					if (entityToExecuteCommand != null && entityToExecuteCommand.m_20194_() != null && entityToExecuteCommand.m_20194_().m_129892_() != null) {
						entityToExecuteCommand.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToExecuteCommand.m_20182_(), entityToExecuteCommand.m_20155_(),
								entityToExecuteCommand.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToExecuteCommand.m_9236_() : null, 4, entityToExecuteCommand.m_7755_().getString(), entityToExecuteCommand.m_5446_(),
								entityToExecuteCommand.m_9236_().m_7654_(), entityToExecuteCommand), ("twilightlib addons tint all FFFFFF @s"));
					}
				}
			}
			((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:mining_penalty")))
					.m_22100_(1);
			((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:fov_modifier")))
					.m_22100_(1);
			((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:allow_helmet")))
					.m_22100_(1);
			((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:allow_chestplate")))
					.m_22100_(1);
			((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:allow_leggings")))
					.m_22100_(1);
			((LivingEntity) commandParameterEntity(arguments, "target")).m_21051_(ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:allow_boots")))
					.m_22100_(1);
		}
		// This block runs only when the ICARUS config value is true and a mod with id "icarus" is
		// loaded. Its single trinkets command is dispatched in the same way as the twilightlib
		// commands, with the target as the source entity at permission level 4.
		if (CreracesCommonConfiguration.ICARUS.get()) {
			if (ModList.get().isLoaded("icarus")) {
				if (!commandParameterEntity(arguments, "target").m_9236_().m_5776_()) {
					if (commandParameterEntity(arguments, "target").m_20194_() != null) {
						Entity entityToExecuteCommand = commandParameterEntity(arguments, "target");
						if (entityToExecuteCommand != null && entityToExecuteCommand.m_20194_() != null && entityToExecuteCommand.m_20194_().m_129892_() != null) {
							entityToExecuteCommand.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToExecuteCommand.m_20182_(), entityToExecuteCommand.m_20155_(),
									entityToExecuteCommand.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToExecuteCommand.m_9236_() : null, 4, entityToExecuteCommand.m_7755_().getString(), entityToExecuteCommand.m_5446_(),
									entityToExecuteCommand.m_9236_().m_7654_(), entityToExecuteCommand), ("trinkets set chest cape 0 air"));
						}
					}
				}
			}
		}
		(commandParameterEntity(arguments, "target")).m_20242_((false));
		// The value passed to m_21153_ is the target's own m_21233_(), narrowed to float. The -1
		// alternative applies only if this second lookup of "target" returns something that is not
		// a LivingEntity.
		if (commandParameterEntity(arguments, "target") instanceof LivingEntity _entity) {
			_entity.m_21153_((float) (commandParameterEntity(arguments, "target") instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1));
		}
		// For a Player target, m_36324_() receives m_38717_(20) and then m_38705_(20); other
		// entities skip both calls.
		if (commandParameterEntity(arguments, "target") instanceof Player _player)
			_player.m_36324_().m_38717_(20);
		if (commandParameterEntity(arguments, "target") instanceof Player _player)
			_player.m_36324_().m_38705_(20);
		// The source for this command has a null entity and an empty name, so "@s" would select
		// nothing. Instead the command names the target by appending the target's m_20149_() to
		// "scale reset". The source is placed at the passed x, y, z, and m_81324_() is applied to
		// it. The command runs only when world is a ServerLevel.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					"scale reset " + commandParameterEntity(arguments, "target").m_20149_());
		// ResetRaceAttributesProcedure receives the command context rather than an entity. The
		// line after it writes 0 under the persistent-data key "isRace" through m_128347_; that
		// key is separate from the capability field IsRace zeroed earlier.
		ResetRaceAttributesProcedure.execute(arguments);
		(commandParameterEntity(arguments, "target")).getPersistentData().m_128347_("isRace", 0);
		// The announcement is sent only when m_5776_() is false for world and world has a server.
		// Its text is the target's m_5446_() string followed by " got their race reset", and false
		// is passed as the second argument of m_240416_.
		if (!world.m_5776_() && world.m_7654_() != null)
			world.m_7654_().m_6846_().m_240416_(Component.m_237113_(commandParameterEntity(arguments, "target").m_5446_().getString() + " got their race reset"), false);
		// This branch runs only when GSYSTEM and RACEADDONS are both enabled and the target's
		// gState is exactly 1. Like the rest of the method, the two commands here run as
		// the target. So "@s" selects the target.
		if (CreracesCommonConfiguration.GSYSTEM.get()) {
			if (CreracesCommonConfiguration.RACEADDONS.get()) {
				// Without the capability, gState is read from a new default PlayerVariables. The
				// test is exact equality with 1.
				if ((commandParameterEntity(arguments, "target").getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables())).gState == 1) {
					if (!commandParameterEntity(arguments, "target").m_9236_().m_5776_()) {
						if (commandParameterEntity(arguments, "target").m_20194_() != null) {
							Entity entityToExecuteCommand = commandParameterEntity(arguments, "target");
							if (entityToExecuteCommand != null && entityToExecuteCommand.m_20194_() != null && entityToExecuteCommand.m_20194_().m_129892_() != null) {
								entityToExecuteCommand.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToExecuteCommand.m_20182_(), entityToExecuteCommand.m_20155_(),
										entityToExecuteCommand.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToExecuteCommand.m_9236_() : null, 4, entityToExecuteCommand.m_7755_().getString(), entityToExecuteCommand.m_5446_(),
										entityToExecuteCommand.m_9236_().m_7654_(), entityToExecuteCommand), ("twilightlib model set alex @s"));
							}
						}
					}
					// The equip command is dispatched after "model set alex", and both use the
					// same guards as every other command dispatched as the target.
					if (!commandParameterEntity(arguments, "target").m_9236_().m_5776_()) {
						if (commandParameterEntity(arguments, "target").m_20194_() != null) {
							Entity entityToExecuteCommand = commandParameterEntity(arguments, "target");
							if (entityToExecuteCommand != null && entityToExecuteCommand.m_20194_() != null && entityToExecuteCommand.m_20194_().m_129892_() != null) {
								entityToExecuteCommand.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, entityToExecuteCommand.m_20182_(), entityToExecuteCommand.m_20155_(),
										entityToExecuteCommand.m_9236_() instanceof ServerLevel ? (ServerLevel) entityToExecuteCommand.m_9236_() : null, 4, entityToExecuteCommand.m_7755_().getString(), entityToExecuteCommand.m_5446_(),
										entityToExecuteCommand.m_9236_().m_7654_(), entityToExecuteCommand), ("twilightlib addons equip chest @s true"));
							}
						}
					}
				}
			}
		}
		// The datapack function creraces:make_reset is the last server-side step, so it runs after
		// every reset above has been applied. If no function with that id is loaded, m_136118_
		// returns an empty Optional and nothing runs. When present, it runs with the source
		// returned by the target's m_20203_().
		if (!commandParameterEntity(arguments, "target").m_9236_().m_5776_()) {
			if (commandParameterEntity(arguments, "target").m_20194_() != null) {
				Entity _ent = commandParameterEntity(arguments, "target");
				if (_ent != null && _ent.m_20194_() != null && _ent.m_20194_().m_129890_() != null) {
					Optional<CommandFunction> customFunction = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_reset"));
					customFunction.ifPresent(commandFunction -> _ent.m_20194_().m_129890_().m_136112_(commandFunction, _ent.m_20203_()));
				}
			}
		}
		// For a Player target, m_6915_ is the final call, made after the datapack function.
		if (commandParameterEntity(arguments, "target") instanceof Player _player)
			_player.m_6915_();
	}

	/**
	 * Resolves the named entity argument again on every call, so each use in execute performs its
	 * own lookup instead of sharing one result. On CommandSyntaxException, the stack trace is
	 * printed and null is returned instead of throwing.
	 */
	private static Entity commandParameterEntity(CommandContext<CommandSourceStack> cmdCtx, String name) {
		try {
			return EntityArgument.m_91452_(cmdCtx, name);
		} catch (CommandSyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the target's GameType through one of three paths. A ServerPlayer yields
	 * f_8941_.m_9290_(). A Player whose level reports m_5776_() as true yields its PlayerInfo game
	 * type. Every other case returns null, including a non-player entity or a player with no
	 * PlayerInfo entry.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player _player && _player.m_9236_().m_5776_()) {
			// PlayerInfo is found through Minecraft.m_91087_().m_91403_() using the getId() of the
			// player's m_36316_(). When m_104949_ finds no entry, the method falls through to the
			// final null.
			PlayerInfo _playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId());
			if (_playerInfo != null)
				return _playerInfo.m_105325_();
		}
		return null;
	}
}
