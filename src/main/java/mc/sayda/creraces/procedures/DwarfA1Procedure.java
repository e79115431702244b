/*
 * Launches the entity along its look direction, with an anvil sound and a short smoke cloud at the
 * start. After a queued delay of 2, each entity near the starting point for which
 * RaceTeamEnemyReturnProcedure returns true hears a wool hit and gets a brief high-amplifier
 * effect. The user's own f_19617_ effect is replaced by one whose amplifier grows with AP. The
 * sound and cloud then repeat, and the A1 cooldown is set from the MAX_A1_CD attribute.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.init.CreracesModAttributes;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class DwarfA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The particle argument of the summon command takes a different form when neoforge is
		// loaded: a compound {type:smoke} instead of the bare smoke id.
		String by = "";
		if (ModList.get().isLoaded("neoforge")) {
			by = "{type:smoke}";
		} else {
			by = "smoke";
		}
		// Horizontal velocity is 2 × (−sin yaw, cos yaw), and vertical is sin(−pitch). Example:
		// yaw 90 gives x = 2·sin 270° = −2 and z = 2·cos 90° = 0, and pitch −30 gives y = 0.5.
		entity.m_20256_(new Vec3(2 * Math.sin(Math.toRadians(entity.m_146908_() + 180)), (Math.sin(Math.toRadians(0 - entity.m_146909_()))),
				2 * Math.cos(Math.toRadians(entity.m_146908_()))));
		{
			Level _level = world instanceof Level _lvl ? _lvl : null;
			if (_level != null) {
				// On the server the sound is broadcast with no excluded player; on a client it is
				// only played locally.
				if (!world.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")), SoundSource.PLAYERS, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")),
							SoundSource.PLAYERS, 1, 1, false);
				}
			}
		}
		// The cloud is summoned through a server command source at permission level 4 at (x, y,
		// z), raised 0.1, with radius 3 and lasting 3 ticks.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
							.m_81324_(),
					"summon area_effect_cloud ~ ~0.1 ~ {Particle:" + by + ",Radius:3,Duration:3}");
		CreracesMod.queueServerWork(2, () -> {
			{
				final Vec3 _center = new Vec3(x, y, z);
				// A zero-size box at the centre grown by 3 gives a 6-wide cube, not a sphere, and
				// hits are sorted nearest first. The centre is the position passed in, not where
				// the entity has moved during the delay.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(3.0), e -> true).stream()
						.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						if (!world.m_5776_()) {
							if (world instanceof Level _level) {
								if (!_level.m_5776_()) {
									_level.m_5594_(null, BlockPos.m_274561_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_()),
											ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.wool.hit")), SoundSource.PLAYERS, 1, 1);
								} else {
									_level.m_7785_(entityiterator.m_20185_(), entityiterator.m_20186_(), entityiterator.m_20189_(),
											ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.wool.hit")), SoundSource.PLAYERS, 1, 1, false);
								}
							}
						}
						// Each matching entity gets amplifier 15 for only 10 ticks.
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 10, 15));
					}
				}
			}
		});
		// The current instance is removed first so the new one below takes its place even when its
		// amplifier is lower.
		if (entity instanceof LivingEntity _entity)
			_entity.m_21195_(MobEffects.f_19617_);
		// The amplifier is AP × 0.01 truncated, so AP 250 gives 2 and any AP below 100 gives 0. It
		// lasts 600 ticks with visible off.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600,
					(int) (0 + (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new).AP * 0.01)), false, false));
		{
			Level _level = world instanceof Level _lvl ? _lvl : null;
			if (_level != null) {
				if (!world.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")), SoundSource.PLAYERS, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")),
							SoundSource.PLAYERS, 1, 1, false);
				}
			}
		}
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(
					new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null)
							.m_81324_(),
					"summon area_effect_cloud ~ ~0.1 ~ {Particle:" + by + ",Radius:3,Duration:3}");
		// The cooldown uses MAX_A1_CD's current value, or 0 when the entity is not living or lacks
		// that attribute.
		SetA1CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt53 && _livEnt53.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
				? _livEnt53.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
				: 0));
	}
}
