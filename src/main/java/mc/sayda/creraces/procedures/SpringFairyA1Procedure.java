/*
 * Ability 1 for race 5.3 sets breeding mode on up to two nearby entities of the type named in
 * RaceString. The steps are gated in order: the race, the experimental config flag, a food level
 * above 2, then a RaceString other than "None". Each failed gate sends the player a message and
 * stops there. On success it plays the chorus flower growth sound, runs the breeding command,
 * tells the player, takes 2 food and starts the ability 1 cooldown.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SpringFairyA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Any other race returns silently.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.3) {
			if ((CreracesCommonConfiguration.EXPERIMENTAL.get())) {
				// Non-players count as food level 0, so they always fall through to the hunger
				// message.
				if ((entity instanceof Player _plrCldHungry1 ? _plrCldHungry1.m_36324_().m_38702_() : 0) > 2) {
					if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString.equals(("None"))) {
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Use /racestring \"entity\" to select what kind of entity you want to breed!"), false);
					} else {
						// The sound is only played when world is a Level. The rest of the ability
						// still runs if it is not.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(ResourceLocation.parse("block.chorus_flower.grow")),
										SoundSource.NEUTRAL, 1, 1);
							} else {
								_level.m_7785_(x, y, z,
										(net.minecraft.sounds.SoundEvent) ForgeRegistries.SOUND_EVENTS
												.getValue(ResourceLocation.parse("block.chorus_flower.grow")),
										SoundSource.NEUTRAL, 1, 1, false);
							}
						}
						{
							Entity _ent = entity;
							// Only an entity type id may be placed into the selector of the command
							if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null
									&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString
											.matches("[a-z0-9_.-]+(:[a-z0-9_./-]+)?")) {
								_ent.m_20194_().m_129892_().m_230957_(
										new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
												_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
												_ent.m_7755_().getString(), _ent.m_5446_(),
												_ent.m_9236_().m_7654_(), _ent),
										"execute as @e[type=" + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
												.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString
												+ ",limit=2,sort=nearest,nbt={InLove:0}] run data merge entity @s {InLove:600}");
							}
						}
						// This message is sent even when the id check skipped the command or the
						// selector found nothing.
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component
									.m_237113_("Breeding the 2 closest " + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceString + "s if possible"), false);
						// Food drops by 2, e.g. from 3 to 1. That is at or below 2, so the next
						// use is refused until the player eats.
						if (entity instanceof Player _player) {
							_player.m_36324_()
									.m_38705_(((entity instanceof Player _plrCldHungry5 ? _plrCldHungry5.m_36324_().m_38702_() : 0) - 2));
						}
						// The cooldown length is the MAX_A1_CD attribute value when the entity has
						// that attribute, otherwise 0.
						SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livingEntity5 && entity instanceof LivingEntity
								? _livingEntity5.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
								: false)
										? (entity instanceof LivingEntity _livingEntity
												&& _livingEntity.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
														? _livingEntity.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
														: 0.0)
										: 0);
					}
				} else {
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("You're too hungry activate A1!"), true);
				}
			} else {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(
							Component.m_237113_("Experimental Mode is set to false causing this ability to be disabled!"), true);
			}
		}
	}
}
