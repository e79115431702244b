package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Kitsune A2: switches between the dash form (RaceAbilityKeep 1, where KitsuneA1 dashes and
 * IfKitsune keeps the speed effect) and the flight form (0, where KitsuneA1 turns the mana-fed
 * flight of 2 on and off). Leaving flight lands the kitsune as KitsuneA1's switch-off does. The
 * challenge timer and the fairy tree call it to put a kitsune in the dash form.
 */
public class KitsuneA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Only 1 counts as the dash form; 0 and 2 both switch to dash. Without the capability a
		// fresh PlayerVariables is read and nothing below is stored.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 1) {
			if (world instanceof Level _level) {
				// The server call plays the sound to nearby players, the client call only locally,
				// so either side may run this.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			{
				// 0 is the flight form with flight still off; KitsuneA1 turns it on as 2.
				double _setval = 0;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityKeep = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else {
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// Read before the store below, so 2 still means the kitsune is flying now.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 2) {
				if (entity instanceof Player _plr) {
					// Flying stops first, then the ability goes; each change is followed by
					// m_6885_ so the player's abilities are sent on.
					_plr.m_150110_().f_35935_ = false;
					_plr.m_6885_();
				}
				// Creative and spectator players keep the ability to fly.
				if (!(entity instanceof ServerPlayer _serverPlayer && (_serverPlayer.f_8941_.m_9290_() == GameType.CREATIVE || _serverPlayer.f_8941_.m_9290_() == GameType.SPECTATOR))) {
					if (entity instanceof Player _plr) {
						_plr.m_150110_().f_35936_ = false;
						_plr.m_6885_();
					}
				}
			}
			{
				// From 0 or from 2, the result is always the dash form. The A2 cooldown below
				// starts on both branches.
				double _setval = 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceAbilityKeep = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// KitsuneCommonConfiguration.KITSUNEA2 is in MAX_A2_CD; without the attribute the cooldown is 0.
		SetA2CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get())
				? _livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_()
				: 0);
	}
}
