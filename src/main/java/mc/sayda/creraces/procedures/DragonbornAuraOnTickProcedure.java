/*
 * Runs a dragonborn aura pulse around a point. The caster's race value picks a particle and a
 * per-target effect. Entities in a box sized by the caster's aura effect amplifier are filtered by
 * RaceTeamEnemyReturnProcedure, and each passing living entity is frozen, slowed, given STATIC or
 * set on fire. Finally a one-tick area effect cloud is summoned by command to draw the aura.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

public class DragonbornAuraOnTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Each branch sets type before the command at the end reads it.
		String type = "";
		// These are exact equality tests, unlike the rounding elsewhere, so 3.1 and any other
		// value fall through to the final flame branch.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.2) {
			// Particle syntax differs by loader: a compound such as {type:snowflake} when neoforge
			// is loaded, and a bare name otherwise.
			if (ModList.get().isLoaded("neoforge")) {
				type = "{type:snowflake}";
			} else {
				type = "snowflake";
			}
			{
				final Vec3 _center = new Vec3(x, y, z);
				// The box around the point is inflated by amplifier / 2 on every side: amplifier 6
				// gives 3 blocks each way, a 6-block cube. Without the aura effect the amplifier
				// is 0, so only entities whose boxes contain the point are found. Sorting by
				// squared distance does not change the outcome, since each entity is handled on
				// its own.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.DRAGONBORN_AURA.get()) ? _livEnt.m_21124_(CreracesModMobEffects.DRAGONBORN_AURA.get()).m_19564_() : 0) / 2d),
						e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						if (entityiterator instanceof LivingEntity) {
							// Sets the frozen tick count to 420 outright rather than adding to it.
							entityiterator.m_146917_(420);
						}
					}
				}
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.3) {
			if (ModList.get().isLoaded("neoforge")) {
				type = "{type:smoke}";
			} else {
				type = "smoke";
			}
			{
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.DRAGONBORN_AURA.get()) ? _livEnt.m_21124_(CreracesModMobEffects.DRAGONBORN_AURA.get()).m_19564_() : 0) / 2d),
						e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						if (entityiterator instanceof LivingEntity) {
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1));
						}
					}
				}
			}
		} else if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 3.4) {
			if (ModList.get().isLoaded("neoforge")) {
				type = "{type:enchanted_hit}";
			} else {
				type = "enchanted_hit";
			}
			{
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.DRAGONBORN_AURA.get()) ? _livEnt.m_21124_(CreracesModMobEffects.DRAGONBORN_AURA.get()).m_19564_() : 0) / 2d),
						e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						if (entityiterator instanceof LivingEntity) {
							if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
								_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.STATIC.get(), 60, 0));
						}
					}
				}
			}
		} else {
			if (ModList.get().isLoaded("neoforge")) {
				type = "{type:flame}";
			} else {
				type = "flame";
			}
			{
				final Vec3 _center = new Vec3(x, y, z);
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.DRAGONBORN_AURA.get()) ? _livEnt.m_21124_(CreracesModMobEffects.DRAGONBORN_AURA.get()).m_19564_() : 0) / 2d),
						e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						if (entityiterator instanceof LivingEntity) {
							// Sets the target on fire for 3 seconds; a race 3.1 attacker hitting a
							// burning target triggers a bonus in DragonbornSpeedBoostProcedure.
							entityiterator.m_20254_(3);
						}
					}
				}
			}
		}
		// Cloud radius is the amplifier minus 2, rounded: amplifier 6 gives 4, while no aura
		// effect gives -2. Duration 1 means a new cloud on each call, summoned with output
		// suppressed at permission level 4.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					("summon area_effect_cloud ~ ~0.1 ~ {Particle:" + type + ",Radius:" + Math.round((entity instanceof LivingEntity _livEnt && _livEnt.m_21023_(CreracesModMobEffects.DRAGONBORN_AURA.get()) ? _livEnt.m_21124_(CreracesModMobEffects.DRAGONBORN_AURA.get()).m_19564_() : 0) - 2) + ",Duration:1}"));
	}
}
