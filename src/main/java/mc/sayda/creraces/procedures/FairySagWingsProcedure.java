/*
 * Soaks the wings of race-5 and race-14 players on every tick. At the end of each player tick,
 * execute checks the SAGWINGS config, the player's game type, the m_20071_ condition and the race
 * code. It then applies SOGGY, plus an optional hint, unless exactly one hand holds an
 * umbrella-tagged item.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import java.util.Optional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FairySagWingsProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, so the check runs once per tick instead of once for each
		// phase.
		if (event.phase == TickEvent.Phase.END)
			execute(event.player);
	}

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((CreracesCommonConfiguration.SAGWINGS.get()) == true) {
			// getEntityGameType can return null, which fails both comparisons and so lets the
			// check go on.
			if (!((getEntityGameType(entity) == GameType.SPECTATOR))) {
				if (!((getEntityGameType(entity) == GameType.CREATIVE))) {
					if (entity.m_20071_()) {
						if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 5
								|| Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 14) {
							// Wings stay dry only while exactly one hand holds an umbrella
							if ((((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41784_().m_128461_("umbrella")).equals("umbrella")) == ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21206_() : ItemStack.f_41583_)
									.m_41784_().m_128461_("umbrella")).equals("umbrella")) {
								// SOGGY is reapplied with a 10000-tick duration on every tick that
								// meets the conditions. The hint message also repeats each such
								// tick while UseHints is true.
								if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
									_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.SOGGY.get(), 10000, 0, (true), (true)));
								if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).UseHints == true) {
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_("Your wings are soaked with water, find something to dry them with!"), (true));
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * A server player reports its own game mode. A player on the client is looked up in the
	 * client's player list by profile id, giving null if it is absent. Any other entity gets null.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer serverPlayer)
			return serverPlayer.f_8941_.m_9290_();
		else if (entity instanceof Player player && player.m_9236_().m_5776_())
			return Optional.ofNullable(Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId()))
					.map(playerInfo -> playerInfo.m_105325_()).orElse(null);
		else
			return null;
	}
}
