/*
 * Turns an entity into a Slime. It writes race, ranking and faction numbers into the
 * player-variables capability and sets each ability cooldown attribute from
 * SlimeCommonConfiguration, without adding attribute modifiers. A ServerPlayer gets the
 * played_slime advancement, and twilightlib commands change the model and equip the slime body
 * when the addon options allow. A one-time branch guarded by HasChoosenRace announces the change,
 * sets Size to 1 and runs make_slime_init, then sets the flags. Every call then sets max health
 * from Size through a command and finishes by running the make_slime function.
 */
package mc.sayda.creraces.procedures;

import java.util.Optional;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.SlimeCommonConfiguration;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MakeSlimeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		// A null entity returns before any write.
		if (entity == null)
			return;
		// Each field is set and synced separately, with ranking written before faction here. If
		// the capability is absent, nothing is written.
		if (true) {
			double _setval = (double) 19;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		if (true) {
			double _setval = (double) 1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceRanking = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		if (true) {
			double _setval = (double) 2;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Each cooldown is written only for a living entity whose m_21204_ map holds the
		// attribute, as m_22171_ reports. Otherwise the step is skipped silently.
		if (entity instanceof LivingEntity _livingEntity31 && _livingEntity31.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_livingEntity31.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get())
					.m_22100_((SlimeCommonConfiguration.SLIMEPASSIVE.get()));
		if (entity instanceof LivingEntity _livingEntity33 && _livingEntity33.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity33.m_21051_(CreracesModAttributes.MAX_A1_CD.get())
					.m_22100_((SlimeCommonConfiguration.SLIMEA1.get()));
		if (entity instanceof LivingEntity _livingEntity35 && _livingEntity35.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity35.m_21051_(CreracesModAttributes.MAX_A2_CD.get())
					.m_22100_((SlimeCommonConfiguration.SLIMEA2.get()));
		if (entity instanceof LivingEntity _livingEntity37 && _livingEntity37.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity37.m_21051_(CreracesModAttributes.MAX_A3_CD.get())
					.m_22100_((SlimeCommonConfiguration.SLIMEA3.get()));
		if (entity instanceof LivingEntity _livingEntity39 && _livingEntity39.m_21204_()
				.m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity39.m_21051_(CreracesModAttributes.MAX_A4_CD.get())
					.m_22100_((SlimeCommonConfiguration.SLIMEA4.get()));
		// Unless m_8193_ reports the played_slime progress as complete, every criterion from
		// m_8219_ is handed to m_135988_.
		if (entity instanceof ServerPlayer _player) {
			Advancement _adv = _player.f_8924_.m_129889_()
					.m_136041_(ResourceLocation.parse("creraces:played_slime"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// RACEADDONS alone gates the slime_body equip, while the model change also needs
		// LOREADDONS. With lore addons off, the body is equipped without the model change. Both
		// commands run as the entity at permission level 4, and only when the level is not
		// client-side and a server exists.
		if ((CreracesCommonConfiguration.RACEADDONS.get())) {
			if ((CreracesCommonConfiguration.LOREADDONS.get())) {
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
								_ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
								_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
								"twilightlib model set alex @s");
					}
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
							_ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
							_ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							"twilightlib addons equip slime_body @s true");
				}
			}
		}
		// When the capability is absent, a newly built PlayerVariables is read instead, and the
		// writes inside this branch do nothing.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Slime")), false);
			// Size is set to 1 before the health command below reads it, so a first call ends with
			// base health 10.0. Later calls skip this branch and keep whatever Size is stored.
			if (true) {
				double _setval = (double) 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Size = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// A missing function gives an empty Optional and is skipped without error. It
					// runs after Size is set, so it can see the new value.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_slime_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			// The flags are set last. Once HasChoosenRace is stored as true, later calls skip the
			// announcement, the Size reset and the init function.
			if (true) {
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			if (true) {
				boolean _setval = (boolean) true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// Runs on every call. Multiplication binds before string concatenation, so a Size of
			// 1.0 produces the text "base set 10.0" and a Size of 2.5 produces "base set 25.0".
			// Without the capability, a new PlayerVariables supplies Size.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// Max health scales with the slime's size; the command runs as the entity itself
				_ent.m_20194_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(),
								_ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(),
								_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
						"attribute @s minecraft:generic.max_health base set "
								+ ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Size)
								* 10);
			}
		}
		{
			// The make_slime function runs last on every call, after max health has been set.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_slime"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}
