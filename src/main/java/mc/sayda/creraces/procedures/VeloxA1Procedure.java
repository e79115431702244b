/*
 * Runs an ability for callers whose IsRace is 12.2 and whose Energy is at least 100. It sets Grit
 * to the VELOXA1 config value and runs a summon command for an area effect cloud at (x, y, z). It
 * applies a vector computed from the caller's angles via m_20256_, plays a sound, and queues a
 * delayed hit on nearby enemies. Energy then drops by the same VELOXA1 value. IsRace 12.2 callers
 * below 100 Energy only get "Not enough Energy!", and other races get nothing.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.configuration.ElfCommonConfiguration;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class VeloxA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String player = "";
		// The entry check is a fixed 100, separate from the configured VELOXA1 amount subtracted
		// at the end.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 12.2
				&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).Energy >= 100) {
			{
				// Grit is overwritten with the config value rather than added to, and synced at
				// once.
				double _setval = ElfCommonConfiguration.VELOXA1.get();
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Grit = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			// The command only runs on a ServerLevel, from a source at (x, y, z) with level 4.
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
						new Vec3((x), (y), (z)), Vec2.f_82462_, _level, 4, "",
						Component.m_237113_(""), _level.m_7654_(), null)
								.m_81324_(),
						"summon area_effect_cloud ~ ~ ~ {Particle:witchMagic,Radius:2f}");
			// X is sin(m_146908_ + 180) × 2, Z is cos(m_146908_) × 2 and Y is sin(−m_146909_). For
			// example, m_146908_ 0 gives X ≈ 0 and Z = 2, and m_146909_ −30 gives Y = 0.5.
			entity.m_20256_(new Vec3((Math.sin(Math.toRadians(entity.m_146908_() + 180)) * 2), (Math.sin(Math.toRadians(0 - entity.m_146909_()))), (Math.cos(Math.toRadians(entity.m_146908_())) * 2)));
			// The two branches play the same sound at (x, y, z) through different calls, m_5594_
			// when !m_5776_ and m_7785_ otherwise.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			// The hit runs 10 later at the original (x, y, z), not where the caller has moved to.
			// Only a LivingEntity for which RaceTeamEnemyReturnProcedure returns true takes
			// damage.
			CreracesMod.queueServerWork(10, () -> {
				{
					final Vec3 _center = new Vec3(x, y, z);
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2), e -> true).stream()
							.sorted(Comparator.comparingDouble(_t -> _t.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
							if (entityiterator instanceof LivingEntity) {
								// The damage is 4 + AD × 0.04, with AD read when the task runs; AD
								// 50 gives 6.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), entity),
										(float) (4 + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).AD * 0.04));
							}
						}
					}
				}
			});
			{
				// This runs right away, before the queued hit. For example, Energy 100 with a
				// VELOXA1 of 30 leaves 70.
				double _setval = entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).Energy
						- ElfCommonConfiguration.VELOXA1.get();
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Energy = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		} else if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 12.2) {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Not enough Energy!"), true);
		}
	}
}
