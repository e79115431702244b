/*
 * On each player respawn, adjusts the race data stored in the player-variables capability
 * according to the player's IsRace value. A player whose IsRace is exactly 5.0 is moved to the
 * creraces:pocket_dimension level, keeping the same coordinates and facing. Two further checks
 * then run in turn: the first clears RaceAbilityKeep, and the second keeps, halves or clears
 * PassiveStacks depending on the race and the lycanthrope LOSESTACKS option. Reads fall back to a
 * fresh PlayerVariables when the capability is absent, but writes go through ifPresent, so an
 * entity without the capability is left unchanged.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.LycanthropeCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundGameEventPacket;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ForceRaceProcedure {
	/**
	 * The clean-up a respawn needs.
	 */
	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		execute(event.getEntity());
	}
	/**
	 * Can also be called directly, and a null entity is ignored. Each write calls
	 * syncPlayerVariables right after setting its field.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The move only runs for a ServerPlayer on the server side, because the target level is
		// looked up from the player's server.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.0
				&& entity instanceof ServerPlayer _player && !_player.m_9236_().m_5776_()) {
			ResourceKey<Level> dimensionType = ResourceKey
					.m_135785_(Registries.f_256858_, ResourceLocation.parse("creraces:pocket_dimension"));
			// This return leaves the whole method, so a player who respawns already inside the
			// pocket dimension keeps RaceAbilityKeep and PassiveStacks unchanged.
			if (_player.m_9236_().m_46472_() == dimensionType)
				return;
			// If the server has no level under that key, the player stays where they are and the
			// checks below still run.
			ServerLevel nextLevel = _player.f_8924_.m_129880_(dimensionType);
			if (nextLevel != null) {
				_player.f_8906_.m_9829_(
						new ClientboundGameEventPacket(ClientboundGameEventPacket.f_132157_, 0));
				// Position and rotation are read from the entity before the move, so the player
				// lands at the same x, y and z in the other level.
				_player.m_8999_(nextLevel, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
						entity.m_146908_(), entity.m_146909_());
				// After the move, the abilities and each active effect are sent again to the
				// player's client.
				_player.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(_player.m_150110_()));
				for (MobEffectInstance _effectinstance : _player.m_21220_())
					_player.f_8906_
							.m_9829_(new ClientboundUpdateMobEffectPacket(_player.m_19879_(), _effectinstance));
				_player.f_8906_.m_9829_(new ClientboundLevelEventPacket(1032, BlockPos.f_121853_, 0, false));
			}
		}
		// Only exact values match here, so 13.5 or 11.2 would not clear RaceAbilityKeep.
		if (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13.0)
				|| (((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 11.0))) {
			{
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.RaceAbilityKeep = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		}
		// 17.0 must match exactly, while any value from 10.0 up to below 11.0 passes through
		// Math.floor, e.g. 10.4. Race 17 keeps its stacks untouched.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 17.0
				|| Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 10.0) {
			if (Math.floor((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace) == 10.0) {
				if (LycanthropeCommonConfiguration.LOSESTACKS.get()) {
					{
						// PassiveStacks is a double, so 7 stacks become 3.5. With LOSESTACKS off,
						// the value is kept.
						double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks / 2;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.ifPresent(capability -> {
									capability.PassiveStacks = _setval;
									capability.syncPlayerVariables(entity);
								});
					}
				}
			}
		} else {
			{
				// Every other race loses all of its stacks on respawn.
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.PassiveStacks = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
		}
	}
}
