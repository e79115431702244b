/*
 * Applies the per-call effects for an entity whose race variable equals 4, reading and writing the
 * shared player-variables capability. While the entity flies (fall-flying with the icarus mod
 * loaded, or the player ability flag f_35935_ set), Energy is drained by the configured amount, or
 * zeroed while PassiveCooldown is running, and an empty Energy caps food. RaceAbilityToggle then
 * works as a two-state latch. At 0 with no Energy, flight flags are cleared, the passive cooldown
 * starts and the latch moves to 1. At 1 with Energy and an expired cooldown, f_35936_ is set again
 * and the latch returns to 0. Creative and spectator players skip that part.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.HarpyCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

public class IfHarpyProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity returns before any capability is read.
		if (entity == null)
			return;
		// If the capability is absent, orElseGet reads a fresh PlayerVariables with default
		// values, and the ifPresent writes below then do nothing.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 4) {
			if (CreracesCommonConfiguration.COLDSWEAT.get()) {
				{
					// The command only runs on a ServerLevel and is re-issued on every call, with
					// duration 1000000, amplifier 2 and the hide-particles flag true.
					if (world instanceof ServerLevel _level)
						_level.m_7654_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
								"effect give " + entity.m_20149_() + " cold_sweat:ice_resistance 1000000 2 true");
				}
			}
			// getEntityGameType returns null for non-players or unknown client info, and null
			// passes both inequalities, so those entities are treated like survival players.
			if (((getEntityGameType(entity)) != GameType.CREATIVE && (getEntityGameType(entity)) != GameType.SPECTATOR)) {
				// flying drains energy unless the passive is on cooldown
				if ((((entity instanceof LivingEntity _livingEntity0 && _livingEntity0.m_21255_()) && ModList.get().isLoaded("icarus")) || (entity instanceof Player _plrCldRem0 && _plrCldRem0.m_150110_().f_35935_))) {
					// While the passive cooldown is positive, flying sets Energy straight to 0
					// instead of subtracting, so the out-of-energy path below fires at once.
					if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown > 0) {
						{
							double _setval = 0;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Energy = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					} else {
						{
							// With Energy 50 and HARPYDRAIN 2 this stores 48; nothing clamps at 0,
							// so Energy can go negative.
							double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Energy
									- HarpyCommonConfiguration.HARPYDRAIN.get();
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.Energy = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
					// out of energy: food level is capped at 6 and saturation cleared
					if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Energy <= 0) {
						// Food is only lowered when it is above 6 and only off the client;
						// non-players read as 0 and are skipped.
						if (!world.m_5776_() && 6 < (entity instanceof Player _plrHasFood ? _plrHasFood.m_36324_().m_38702_() : 0)) {
							if (entity instanceof Player _player)
								_player.m_36324_().m_38705_(6);
							if (entity instanceof Player _player)
								_player.m_36324_().m_38717_((float) 0);
						}
					}
				}
				// Toggle 0 is the enabled state; with no Energy it is forced off once, and the
				// latch prevents repeating this on every call.
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 0
						&& (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Energy <= 0) {
					if (!world.m_5776_()) {
						if (entity instanceof Player _player) {
							_player.m_150110_().f_35936_ = false;
							_player.m_6885_();
						}
						if (entity instanceof Player _player) {
							_player.m_150110_().f_35935_ = false;
							_player.m_6885_();
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Harpy flight is now \u00A7cDisabled"), (true));
						{
							// The cooldown length is the entity's MAX_PASSIVE_CD attribute value,
							// or 0 when the entity lacks that attribute.
							double _setval = (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_PASSIVE_CD.get()))
									? ((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_()
									: 0;
							SetPassiveCooldownProcedure.execute(entity, _setval);
						}
						{
							// Setting the latch to 1 stops this branch from re-running and lets
							// the else-if below re-enable flight later.
							double _setval = 1;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.RaceAbilityToggle = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown <= 0 && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityToggle == 1 && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Energy > 0) {
					// Re-enabling requires an expired cooldown, latch 1 and positive Energy; only
					// f_35936_ is set, and f_35935_ is left as it is.
					if (!world.m_5776_()) {
						if (entity instanceof Player _player) {
							_player.m_150110_().f_35936_ = true;
							_player.m_6885_();
						}
						if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
							_player.m_5661_(Component.m_237113_("Harpy flight is now \u00A7aEnabled"), (true));
						{
							double _setval = 0;
							entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
								capability.RaceAbilityToggle = _setval;
								capability.syncPlayerVariables(entity);
							});
						}
					}
				}
			}
			// This runs regardless of game mode, applying a 60-tick, amplifier-0 effect with
			// ambient and visible both false, refreshed on each call while m_6144_ is true.
			if (entity.m_6144_()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, false, false));
			}
		}
	}

	/**
	 * Server players read the mode from f_8941_; client-side players look up their player info by
	 * profile id, and null is returned when it is missing or the entity is neither.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer _serverPlayer)
			return _serverPlayer.f_8941_.m_9290_();
		else if (entity.m_9236_().m_5776_() && entity instanceof Player _player)
			return Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()) != null
					? Minecraft.m_91087_().m_91403_().m_104949_(_player.m_36316_().getId()).m_105325_()
					: null;
		return null;
	}
}
