/*
 * Runs each tick for an entity under the challenge timer: it keeps the entity disarmed, removes
 * flight from survival and adventure players, and shows a countdown in the action bar. The timer's
 * amplifier picks the message: 0 gives the starting text, 1 to 9 a plain countdown, and 10 or more
 * a return countdown. Seconds are the remaining duration in ticks divided by 20 and rounded, so
 * 137 ticks shows 7.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ChallengeTimerOnTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A hidden 2-tick disarm is re-applied on every call, so it lapses soon after the timer
		// stops calling this. Only the server side applies it.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.DISARMED.get(), 2, 0, false, false));
		// Creative and spectator players, non-players and players with no known mode get no match
		// here, so they keep their flight ability.
		if (getEntityGameType(entity) == GameType.SURVIVAL || getEntityGameType(entity) == GameType.ADVENTURE) {
			if (entity instanceof Player _player) {
				// Only the server sends the cleared flag on to the client, through the ability
				// update on the next line.
				_player.m_150110_().f_35935_ = false;
				_player.m_6885_();
			}
		}
		// An entity without the timer reads as amplifier 0 and duration 0, so it lands here and
		// shows 0 seconds.
		if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.CHALLENGE_TIMER.get()) ? _livEnt.m_21124_(CreracesModMobEffects.CHALLENGE_TIMER.get()).m_19564_() : 0) == 0) {
			// The true argument puts the text in the action bar. Sending only from the server side
			// stops it being shown twice.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A7eTime remaining: "
						+ Math.round((entity instanceof LivingEntity _ent && _ent.m_21023_(CreracesModMobEffects.CHALLENGE_TIMER.get()) ? _ent.m_21124_(CreracesModMobEffects.CHALLENGE_TIMER.get()).m_19557_() : 0) / 20d)
						+ " seconds \u00A7c\u00A7o(+ 20 starting duration)")), (true));
		} else if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.CHALLENGE_TIMER.get()) ? _livEnt.m_21124_(CreracesModMobEffects.CHALLENGE_TIMER.get()).m_19564_() : 0) < 10) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A7eTime remaining: "
						+ Math.round((entity instanceof LivingEntity _ent && _ent.m_21023_(CreracesModMobEffects.CHALLENGE_TIMER.get()) ? _ent.m_21124_(CreracesModMobEffects.CHALLENGE_TIMER.get()).m_19557_() : 0) / 20d) + " seconds")),
						(true));
		} else if ((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.CHALLENGE_TIMER.get()) ? _livEnt.m_21124_(CreracesModMobEffects.CHALLENGE_TIMER.get()).m_19564_() : 0) >= 10) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("\u00A7aReturning in: "
						+ Math.round((entity instanceof LivingEntity _ent && _ent.m_21023_(CreracesModMobEffects.CHALLENGE_TIMER.get()) ? _ent.m_21124_(CreracesModMobEffects.CHALLENGE_TIMER.get()).m_19557_() : 0) / 20d) + " seconds")),
						(true));
		}
	}

	// Server side reads the game mode directly; client side looks it up in the player list.
	private static GameType getEntityGameType(Entity entity) {
		// Gives null for non-players, for players on the server side that are not server players,
		// and on a client with no player-list entry for this profile id.
		if (entity instanceof ServerPlayer serverPlayer) {
			return serverPlayer.f_8941_.m_9290_();
		} else if (entity instanceof Player player && player.m_9236_().m_5776_()) {
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId());
			if (playerInfo != null)
				return playerInfo.m_105325_();
		}
		return null;
	}
}
