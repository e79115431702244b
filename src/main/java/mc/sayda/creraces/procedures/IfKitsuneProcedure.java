/*
 * Applies the per-call effects for an entity whose race variable equals 17. When the VAMPIRISM
 * option is set, two other mods' effects are cleared by commands. RaceAbilityKeep selects the
 * mode: 1 grants a 2-tick effect and, if COLDSWEAT is on, a short ice resistance. Mode 2 is flight
 * paid for in Mana: while Mana is positive, each call emits particles, sets both player ability
 * flags and charges Mana. When Mana runs out, a bass note plays, flight is removed, mode returns
 * to 0 and the A1 cooldown starts. All state lives in the player-variables capability and is
 * synced after each write.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class IfKitsuneProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String Count = "";
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 17) {
			// Both clears are re-issued on every call while the option is on, and only on a
			// ServerLevel.
			if (CreracesCommonConfiguration.VAMPIRISM.get()) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"effect clear " + entity.m_20149_() + " werewolves:lupus_sanguinem");
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
							"effect clear " + entity.m_20149_() + " vampirism:sanguinare");
			}
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 1) {
				// A 2-tick duration means the effect lapses almost as soon as mode 1 stops
				// refreshing it.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 2, 0, false, false));
				if (CreracesCommonConfiguration.COLDSWEAT.get()) {
					{
						// One second of ice resistance at amplifier 2, renewed on each call in
						// mode 1.
						if (world instanceof ServerLevel _level)
							_level.m_7654_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
									"effect give " + entity.m_20149_() + " cold_sweat:ice_resistance 1 2 true");
					}
				}
			} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).RaceAbilityKeep == 2) {
				// flight costs mana each tick; running out ends it and starts the cooldown
				if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana > 0) {
					// Three particles at height +0.9 form a triangle around the entity: one at z+1
					// and two at x±0.8, z−0.6.
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123745_, (x + 0), (y + 0.9), (z + 1), 1, 0, 0, 0, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123745_, (x + 0.8), (y + 0.9), (z - 0.6), 1, 0, 0, 0, 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123745_, (x - 0.8), (y + 0.9), (z - 0.6), 1, 0, 0, 0, 0);
					if (entity instanceof Player _player)
						_player.m_150110_().f_35935_ = true;
					if (entity instanceof Player _player)
						_player.m_6885_();
					{
						boolean _setval = true;
						if (entity instanceof Player _player) {
							_player.m_150110_().f_35936_ = _setval;
							_player.m_6885_();
						}
					}
					// f_19789_ is zeroed on every paid call, so it does not accumulate while this
					// mode lasts.
					entity.f_19789_ = 0;
					{
						// The cost is 10 minus PassiveStacks: Mana 100 with 3 stacks gives 93.
						// With 10 or more stacks Mana never falls, and Mana may end below 0 before
						// the else branch runs.
						double _setval = ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).Mana + (-10))
								+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveStacks;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.Mana = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
				} else {
					{
						// The branch on m_5776_ chooses between the two play calls, so the same
						// bass note sounds whichever side runs this.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.NEUTRAL, 1,
										1);
							} else {
								_level.m_7785_(x, y, z,
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.note_block.bass")), SoundSource.NEUTRAL, 1,
										1, false);
							}
						}
					}
					if (entity instanceof Player _player)
						_player.m_150110_().f_35935_ = false;
					if (entity instanceof Player _player)
						_player.m_6885_();
					// The twilight_lib mining_penalty base value is set to 1 only when that mod is
					// loaded.
					if (ModList.get().isLoaded("twilight_lib")) {
						((LivingEntity) entity).m_21051_((Attribute) ForgeRegistries.ATTRIBUTES.getValue(ResourceLocation.parse("twilight_lib:mining_penalty"))).m_22100_(1);
					}
					// Creative and spectator players keep f_35936_; a null game mode passes both
					// checks and loses it.
					if (getEntityGameType(entity) != GameType.CREATIVE) {
						if (getEntityGameType(entity) != GameType.SPECTATOR) {
							{
								boolean _setval = false;
								if (entity instanceof Player _player) {
									_player.m_150110_().f_35936_ = _setval;
									_player.m_6885_();
								}
							}
						}
					}
					{
						// Resetting the mode to 0 makes this out-of-mana branch run once rather
						// than every call.
						double _setval = 0;
						entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
							capability.RaceAbilityKeep = _setval;
							capability.syncPlayerVariables(entity);
						});
					}
					{
						// The A1 cooldown length is the MAX_A1_CD attribute value, or 0 when the
						// entity lacks that attribute.
						double _setval = (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A1_CD.get()))
								? ((LivingEntity) entity).m_21051_((Attribute) CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
								: 0;
						SetA1CooldownProcedure.execute(entity, _setval);
					}
				}
			}
		}
	}

	/**
	 * Server players read the mode from f_8941_; client-side players use their looked-up player
	 * info, and any other case returns null.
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
