/*
 * When the block at the given position is one of four idol, statue, totem or sculpture blocks,
 * gives a matching "call" effect to nearby entities of the matching race. Only the first matching
 * block branch runs. Each branch collects the entities around the point, checks their race value
 * and applies the effect server-side. Nothing happens for any other block.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModBlocks;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlockEmitEffectProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// The block is looked up again for every else-if test. Each test compares the block with
		// one registered block, so at most one branch runs.
		if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == CreracesModBlocks.VOLCANIC_IDOL.get()) {
			Vec3 _center = new Vec3(x, y, z);
			// The box is a single point grown by 32 on every axis, giving a 64-block cube from
			// x-32 to x+32, and likewise on y and z. Entities are sorted nearest first by squared
			// distance, so closer ones are handled first.
			List<Entity> _entfound = world
					.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream()
					.sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				// An entity without the capability gets a freshly constructed default variables
				// object, so it is tested against the default race value. The race is a double
				// matched exactly, here 9.1.
				if (entityiterator
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.1) {
					if (entityiterator instanceof LivingEntity _entity) {
						// The effect is only added on the server side, lasts 18018 ticks at
						// amplifier 0, and is neither ambient nor shows particles.
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_OREAD.get(), 18018, 0, false, false));
					}
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == CreracesModBlocks.OCEANIC_STATUE.get()) {
			// Same as the idol branch, but for race 9.2 and the naiad call effect.
			Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world
					.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream()
					.sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (entityiterator
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.2) {
					if (entityiterator instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_NAIAD.get(), 18018, 0, false, false));
					}
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == CreracesModBlocks.DRYAD_TOTEM.get()) {
			// Same pattern for race 9.3 and the dryad call effect.
			Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world
					.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream()
					.sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (entityiterator
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.3) {
					if (entityiterator instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_DRYAD.get(), 18018, 0, false, false));
					}
				}
			}
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == CreracesModBlocks.ANGELIC_SCULPTURE.get()) {
			// Same pattern for race 9.4 and the aurai call effect.
			Vec3 _center = new Vec3(x, y, z);
			List<Entity> _entfound = world
					.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream()
					.sorted(Comparator.comparingDouble(_x -> _x.m_20238_(_center))).toList();
			for (Entity entityiterator : _entfound) {
				if (entityiterator
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 9.4) {
					if (entityiterator instanceof LivingEntity _entity) {
						if (!_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.CALL_AURAI.get(), 18018, 0, false, false));
					}
				}
			}
		}
	}
}
