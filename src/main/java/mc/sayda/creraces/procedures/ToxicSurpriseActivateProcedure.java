/*
 * Springs a trap block at (x, y, z) on an entity whose IsRace floor is not 14 and whose raceTeam
 * differs from the "raceTeam" tag on that block's entity. On the server it applies two effects and
 * deals 2 damage. That damage is credited to the entity whose UUID sits in the block's "source"
 * tag, or is dealt uncredited when the tag is empty and DAMAGEBLOCKER is off. With DAMAGEBLOCKER
 * off it adds a third effect and summons a poison area_effect_cloud by command. It then plays a
 * sound, spawns particles and replaces the block with Blocks.f_50016_'s default state. Every
 * block-tag read goes through getBlockNBTString.
 */
package mc.sayda.creraces.procedures;

import java.util.UUID;
import java.util.function.BiFunction;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class ToxicSurpriseActivateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean trigger = false;
		String type = "";
		// With no block entity the stored team reads as empty, so an entity with any non-empty
		// raceTeam triggers it and one with an empty raceTeam does not.
		if (Math.floor(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace) != 14
				&& !(getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "raceTeam").equals((entity.getPersistentData().m_128461_("raceTeam"))))) {
			trigger = true;
		} else {
			trigger = false;
		}
		if (trigger) {
			// The cloud's NBT syntax differs by loader, so the command string is picked by whether
			// neoforge is loaded.
			if (ModList.get().isLoaded("neoforge")) {
				type = "summon area_effect_cloud ~ ~0.1 ~ {Radius:2,Duration:20,potion_contents:{potion:poison}}";
			} else {
				type = "summon minecraft:area_effect_cloud ~ ~0.1 ~ {Radius:2f,Duration:20,Potion:\"poison\"}";
			}
			if (!world.m_5776_()) {
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120, 1));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.BLINDED.get(), 120, 0));
				// A malformed UUID throws and is swallowed, and an unloaded entity returns null;
				// either way the cause is left null instead of failing.
				if (!getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "source").equals("")) {
					entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268469_), new BiFunction<LevelAccessor, String, Entity>() {
						@Override
						public Entity apply(LevelAccessor levelAccessor, String uuid) {
							Entity _ent = null;
							if (levelAccessor instanceof ServerLevel _serverLevel) {
								try {
									_ent = _serverLevel.m_8791_(UUID.fromString(uuid));
								} catch (Exception e) {
								}
							}
							return _ent;
						}
					}.apply(world, getBlockNBTString(world, BlockPos.m_274561_(x, y, z), "source")), null), 2);
				} else {
					// Uncredited damage is skipped when DAMAGEBLOCKER is on, while the credited
					// damage above applies regardless of it.
					if (!(CreracesCommonConfiguration.DAMAGEBLOCKER.get())) {
						entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268469_)), 2);
					}
				}
				if (!(CreracesCommonConfiguration.DAMAGEBLOCKER.get())) {
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 120, 0));
					{
						Entity _ent = entity;
						if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
							// The command runs from the entity's position at permission level 4,
							// so the ~ coordinates place the cloud on the victim rather than on
							// the block.
							_ent.m_20194_().m_129892_().m_230957_(
									new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4, _ent.m_7755_().getString(),
											_ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
									type);
						}
					}
				}
				if (world instanceof ServerLevel _level)
					_level.m_8767_(ParticleTypes.f_123792_, (x), (y), (z), 5, 0.1, 0.1, 0.1, 1);
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.tnt.primed")), SoundSource.NEUTRAL, 1, 2);
					} else {
						_level.m_7785_((x), (y), (z), ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("entity.tnt.primed")), SoundSource.NEUTRAL, 1, 2, false);
					}
				}
				// Replacing the block with flags 3 makes the trap single-use; this happens even
				// when DAMAGEBLOCKER suppressed the damage and cloud.
				world.m_7731_(BlockPos.m_274561_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
			}
		}
	}

	/**
	 * Reads a string tag from the persistent data of the block entity at pos, returning an empty
	 * string when there is no block entity, so callers never get null from a missing one.
	 */
	private static String getBlockNBTString(LevelAccessor world, BlockPos pos, String tag) {
		BlockEntity blockEntity = world.m_7702_(pos);
		if (blockEntity != null)
			return blockEntity.getPersistentData().m_128461_(tag);
		return "";
	}
}
