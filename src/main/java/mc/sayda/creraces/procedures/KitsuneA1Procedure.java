/*
 * Runs the first ability for entities whose IsRace is exactly 17, branching on the RaceAbilityKeep
 * variable. Value 1 plays a fox sound, sets the entity's motion from its facing and passes a
 * cooldown derived from the MAX_A1_CD attribute to SetA1CooldownProcedure. Value 0 plays a bell,
 * sets the twilight_lib mining_penalty attribute to 0 when that mod is loaded, and stores 2. Value
 * 2 plays a bass note, sets f_35935_ false, restores the penalty to 1 and stores 0, so repeated
 * calls alternate between 0 and 2. getEntityGameType lets spectator and creative players keep
 * f_35936_.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class KitsuneA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double cd = 0;
		// IsRace is compared exactly here, not floored, so 17.5 does not match. cd stays 0 unless
		// the dash branch sets it.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 17) {
			// RaceAbilityKeep: 1 = dash, 0 = switch on (becomes 2), 2 = switch off (becomes 0)
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 1) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						// The sound call differs by the m_5776_ result, but both paths play the
						// same sound at volume 1 and pitch 1.
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.fox.ambient")),
								SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.fox.ambient")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// Taking a as m_146908_ and b as m_146909_, the motion is x = sin(a+180°), y =
				// sin(-b), z = cos(a). Each component stays within -1..1, and with a and b both 0
				// the vector is (0, 0, 1).
				entity.m_20256_(new Vec3((1 * Math.sin(Math.toRadians((entity.m_146908_()) + 180))),
						(Math.sin(Math.toRadians((0.0F - entity.m_146909_())))), (1 * Math.cos(Math.toRadians(entity.m_146908_())))));
				// Shorter cooldown inside the pocket dimension
				if (("" + entity.m_9236_().m_46472_()).equals("ResourceKey[minecraft:dimension / creraces:pocket_dimension]")) {
					// Without the attribute the cooldown is 0. With an attribute value of 100, cd
					// is 20 inside this dimension and 50 elsewhere.
					cd = ((entity instanceof LivingEntity _livEnt
							&& _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
									? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
									: 0) / 5;
				} else {
					cd = ((entity instanceof LivingEntity _livEnt
							&& _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
									? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
									: 0) / 2;
				}
				SetA1CooldownProcedure.execute(entity, cd);
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 0) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")),
								SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bell")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// The mining_penalty attribute is looked up by twilight_lib's namespace, so this
				// step runs only when that mod is loaded.
				if (ModList.get().isLoaded("twilight_lib")) {
					(((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES
							.getValue(ResourceLocation.parse("twilight_lib:mining_penalty")))).m_22100_(0);
				}
				{
					// Storing 2 arms the off branch, so the next call takes the RaceAbilityKeep ==
					// 2 path.
					double _setval = 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceAbilityKeep = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 2) {
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")),
								SoundSource.NEUTRAL, 1, 1);
					} else {
						_level.m_7785_(x, y, z,
								ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")),
								SoundSource.NEUTRAL, 1, 1, false);
					}
				}
				// m_6885_ follows each flag change on the player's ability object.
				if (entity instanceof Player _plr) {
					_plr.m_150110_().f_35935_ = false;
					_plr.m_6885_();
				}
				if (ModList.get().isLoaded("twilight_lib")) {
					(((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES
							.getValue(ResourceLocation.parse("twilight_lib:mining_penalty")))).m_22100_(1);
				}
				// Spectator and creative players keep f_35936_. A null game type counts as neither
				// mode, so it passes this test, and the inner instanceof check then decides.
				if (!(getEntityGameType(entity) == GameType.SPECTATOR || getEntityGameType(entity) == GameType.CREATIVE)) {
					if (entity instanceof Player _plr) {
						_plr.m_150110_().f_35936_ = false;
						_plr.m_6885_();
					}
				}
				{
					// Resetting to 0 means the next call takes the switch-on branch again.
					double _setval = 0;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
						capability.RaceAbilityKeep = _setval;
						capability.syncPlayerVariables(entity);
					});
				}
			}
		}
	}

	/**
	 * A ServerPlayer reports its mode through f_8941_. A player whose level gives true for m_5776_
	 * is looked up as a PlayerInfo by its profile id. Any other entity, or a player with no
	 * PlayerInfo, yields null.
	 */
	private static GameType getEntityGameType(Entity entity) {
		if (entity instanceof ServerPlayer serverPlayer) {
			return serverPlayer.f_8941_.m_9290_();
		} else if (entity instanceof Player player && player.m_9236_().m_5776_()) {
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId());
			if (playerInfo != null) {
				return playerInfo.m_105325_();
			}
		}
		return null;
	}
}
