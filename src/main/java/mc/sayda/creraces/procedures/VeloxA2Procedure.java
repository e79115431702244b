/*
 * Runs a second ability for callers whose IsRace is 12.2 and whose Energy is at least 80. It
 * summons the same particle cloud, plays creraces:slash, and at once damages enemies near (x, y,
 * z). It then subtracts VELOXA2 from Energy. Targets with the FOUL_PLAY effect take exactly twice
 * the base and the AD scaling that other targets take. IsRace 12.2 callers below 80 Energy get
 * "Not enough Energy!", and other races get nothing.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.configuration.ElfCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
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

public class VeloxA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Unlike the first ability, the entry check is a fixed 80 and Grit is left alone.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 12.2
				&& entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).Energy >= 80) {
			if (world instanceof ServerLevel _level)
				_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_,
						new Vec3((x), (y), (z)), Vec2.f_82462_, _level, 4, "",
						Component.m_237113_(""), _level.m_7654_(), null)
								.m_81324_(),
						"summon area_effect_cloud ~ ~ ~ {Particle:witchMagic,Radius:2f}");
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:slash")), SoundSource.NEUTRAL, (float) 0.5, 1);
				} else {
					_level.m_7785_(x, y, z, (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:slash")), SoundSource.NEUTRAL, (float) 0.5, 1, false);
				}
			}
			{
				final Vec3 _center = new Vec3(x, y, z);
				// The area comes from m_82400_(2.5) and nothing is queued, so the damage lands
				// during this call.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream().sorted(Comparator.comparingDouble(_t -> _t.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) {
					if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
						// Both branches hit the same target, and m_21023_ for FOUL_PLAY alone
						// picks the amount.
						if (entityiterator instanceof LivingEntity) {
							if (entityiterator instanceof LivingEntity _entity && _entity.m_21023_(CreracesModMobEffects.FOUL_PLAY.get())) {
								// With FOUL_PLAY the damage is 4 + AD × 0.04; AD 50 gives 6.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), entity),
										(float) (4 + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).AD * 0.04));
							} else {
								// Without it the damage is 2 + AD × 0.02, half as much; AD 50
								// gives 3.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_), entity),
										(float) (2 + entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).AD * 0.02));
							}
						}
					}
				}
			}
			{
				// The cost comes from config and does not depend on the 80 check; Energy 80 with a
				// VELOXA2 of 80 leaves 0.
				double _setval = entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).Energy
						- ElfCommonConfiguration.VELOXA2.get();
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
