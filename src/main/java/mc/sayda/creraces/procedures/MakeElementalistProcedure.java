/*
 * Turns a player into an elementalist: it writes race 7.0 and faction 0.0 into the capability and
 * awards the played_elementalist advancement to a server player. When both the lore and race addon
 * options are on, it runs two twilightlib commands that clear the player's model and unequip its
 * chest addon. Unlike MakeDwarfProcedure it changes no attributes. First-time handling mirrors
 * that procedure: broadcast, init function, container close, then HasChoosenRace and RaceUpdate,
 * with make_elementalist running last on every call.
 */
package mc.sayda.creraces.procedures;

import java.util.Optional;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MakeElementalistProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Race and faction are written and synced one after the other; if the entity has no such
		// capability, both writes are skipped.
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent((CreracesModVariables.PlayerVariables capability) -> {
					capability.IsRace = 7.0;
					capability.syncPlayerVariables(entity);
				});
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent((CreracesModVariables.PlayerVariables capability) -> {
					capability.Faction = 0.0;
					capability.syncPlayerVariables(entity);
				});
		// Only a server player's progress is updated: each remaining criterion is awarded, and an
		// advancement already done is skipped.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_elementalist"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Reset any addon model and chest addon when both addon options are enabled
		if ((CreracesCommonConfiguration.LOREADDONS.get()) && (CreracesCommonConfiguration.RACEADDONS.get())) {
			{
				// The command runs through a hand-built source at permission level 4 that carries
				// the entity's position, rotation, level and names, with the entity as executor,
				// so @s in the command text selects this entity. Nothing runs on the client or
				// without a server.
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							("twilightlib model clear @s"));
			}
			{
				// The chest unequip is a separate command issued after the model clear, with a
				// source built the same way.
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel ? (ServerLevel) _ent.m_9236_() : null, 4, _ent.m_7755_().getString(),
									_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							("twilightlib addons unequip chest @s"));
			}
		}
		// First time choosing a race: announce it, run the init function and mark the race as chosen
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The message is sent only on the server, to every listed player, with fixed text
			// after the display name.
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Elementalist")), false);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The init function runs as the entity only if a function of that name is
					// loaded; otherwise this step does nothing.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_elementalist_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
			// Closes whatever container the player has open at the moment of the first choice.
			if (entity instanceof Player _player)
				_player.m_6915_();
			// The flag is set after the broadcast and the init function, so any later call skips
			// this block; RaceUpdate is raised with it, and each write is synced separately.
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((CreracesModVariables.PlayerVariables capability) -> {
				capability.HasChoosenRace = true;
				capability.syncPlayerVariables(entity);
			});
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent((CreracesModVariables.PlayerVariables capability) -> {
				capability.RaceUpdate = true;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// make_elementalist runs on every call, after the capability writes, the
				// advancement and any addon commands.
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_elementalist"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}
