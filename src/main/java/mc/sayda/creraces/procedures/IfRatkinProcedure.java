/*
 * Applies the Ratkin race's per-tick effects to an entity whose IsRace is 13. When COLDSWEAT is
 * on, it issues effect commands for two cold_sweat effects. It resets the passive ability once
 * PassiveCooldown passes the MAX_PASSIVE_CD attribute. It then applies short vanilla effects whose
 * strength depends on RaceAbilityKeep unless GNAWSTONE_FRENZY is active. The x, y, z arguments
 * serve as both the command source position and the sound position.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.RatkinCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class IfRatkinProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The race is checked again here, so a direct call for an entity of another race does
		// nothing.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13) {
			if ((CreracesCommonConfiguration.COLDSWEAT.get())) {
				// Each command runs from a server command source at x, y, z with permission level
				// 4, targeting the entity by its m_20149_ string. It gives the effect for 1000000
				// seconds at amplifier 0 with particles hidden. This runs on every call while the
				// option is on, so the effect is re-given repeatedly rather than once.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							("effect give " + entity.m_20149_() + " cold_sweat:ice_resistance 1000000 0 true"));
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							("effect give " + entity.m_20149_() + " cold_sweat:insulated 1000000 0 true"));
			}
			// The threshold is the MAX_PASSIVE_CD attribute value, or 0 when the entity is not a
			// LivingEntity or lacks the attribute; with 0, any positive PassiveCooldown triggers
			// the reset. Example: with an attribute of 200, a PassiveCooldown of 201 runs the
			// block, but 200 does not.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown > (entity instanceof LivingEntity _livEnt
							&& _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get())
									? _livEnt.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_()
									: 0)) {
				{
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.PLAYERS, 1,1);
						} else {
							_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.PLAYERS, 1, 1, false);
						}
					}
				}
				{
					// RaceAbilityToggle and PassiveCooldown are zeroed in two separate capability
					// updates, each followed by syncPlayerVariables. If the capability is absent,
					// ifPresent skips both updates.
					double _setval = 0;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceAbilityToggle = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				{
					double _setval = 0;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.PassiveCooldown = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
				// The comparison above already used the old threshold, so a RATKINPASSIVE value
				// written here via m_22100_ takes effect from the next call.
				if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
					_entity.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_((RatkinCommonConfiguration.RATKINPASSIVE.get()));
				// The first ability's cooldown is set to the MAX_A1_CD attribute value, or to 0
				// when that value cannot be read.
				SetA1CooldownProcedure.execute(entity,
						entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
								? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
								: 0);
			}
			// Outside a frenzy, penalties scale with RaceAbilityKeep
			if (entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.GNAWSTONE_FRENZY.get())) {
				{
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 100) {
				// The else-if chain takes only the first threshold that RaceAbilityKeep exceeds,
				// and every effect lasts 2 ticks, so penalties track the current value. Example:
				// 60 passes >50, giving f_19597_ at amplifier 1 and f_19613_ at amplifier 4. A
				// value of exactly 50 falls to the >40 tier, and 10 or less applies nothing.
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 2, 0, (false), (false)));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 2, 1, (false), (false)));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 1, (false), (false)));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 4, (false), (false)));
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 75) {
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 2, 0, (false), (false)));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 1, (false), (false)));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 4, (false), (false)));
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 50) {
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 1, (false), (false)));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 4, (false), (false)));
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 40) {
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 2, 0, (false), (false)));
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 3, (false), (false)));
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 30) {
				// Below the >40 tier only f_19613_ is applied, and its amplifier drops by one per
				// tier, from 2 here to 0 above 10.
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 2, (false), (false)));
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 20) {
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 1, (false), (false)));
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep > 10) {
				if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 2, 0, (false), (false)));
			}
			// f_19611_ is given for 1000000 ticks only when it is missing, so it is not refreshed
			// on each call, but it is given again after being removed.
			if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19611_))) {
			} else if (entity instanceof LivingEntity _livEnt && !_livEnt.m_9236_().m_5776_())
				_livEnt.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000000, 0, (false), (false)));
			// At most one effect is removed per call. f_19614_ is removed whenever present.
			// Otherwise f_19612_ is removed, but only when GNAWSTONE_FRENZY is active or
			// RaceAbilityKeep is 100 or less, the cases where the >100 tier no longer refreshes
			// it. Example: with no frenzy, 120 keeps f_19612_ and 90 removes it.
			if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19614_))) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19614_);
			} else if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(MobEffects.f_19612_)
					&& (_livEnt.m_21023_(CreracesModMobEffects.GNAWSTONE_FRENZY.get())
							|| (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep <= 100))) {
				if (entity instanceof LivingEntity _entity)
					_entity.m_21195_(MobEffects.f_19612_);
			}
		}
	}

}
