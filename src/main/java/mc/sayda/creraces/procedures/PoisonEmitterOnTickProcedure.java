/*
 * Runs once per tick for a poison emitter entity, counting its calls in the persistent "existed"
 * value and spawning VFX particles. It turns the share of the configured POISONEMITTER lifetime
 * that has passed into a venom level from 0 to 4, stored as "stacks". Each entity found nearby
 * that RaceTeamEnemyReturnProcedure accepts gets RATVENOM at that level and the emitter's "source"
 * string. Once "existed" passes the lifetime, the emitter plays a stone-break sound and is removed
 * on the server.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.configuration.RatkinCommonConfiguration;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.init.CreracesModParticleTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PoisonEmitterOnTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double duration = 0;
		// The lifetime is compared with the call count in "existed"; since "existed" is at least 1
		// before any division, a configured 0 makes every ratio infinite and gives 4 stacks
		// straight away.
		duration = RatkinCommonConfiguration.POISONEMITTER.get();
		entity.getPersistentData().m_128347_("existed", entity.getPersistentData().m_128459_("existed") + 1);
		if (world instanceof ServerLevel _level)
			_level.m_8767_(CreracesModParticleTypes.POISON_EMITTER_VFX.get(), x, y, z, 15, 3, 3, 3, 0);
		// With a lifetime of 200: call 39 gives 0.195 and 0 stacks, call 100 gives 0.5 and 2
		// stacks, and from call 160 (0.8) on it gives 4 stacks.
		if (entity.getPersistentData().m_128459_("existed") / duration >= 0.8) {
			entity.getPersistentData().m_128347_("stacks", 4);
		} else if (entity.getPersistentData().m_128459_("existed") / duration >= 0.6) {
			entity.getPersistentData().m_128347_("stacks", 3);
		} else if (entity.getPersistentData().m_128459_("existed") / duration >= 0.4) {
			entity.getPersistentData().m_128347_("stacks", 2);
		} else if (entity.getPersistentData().m_128459_("existed") / duration >= 0.2) {
			entity.getPersistentData().m_128347_("stacks", 1);
		} else {
			entity.getPersistentData().m_128347_("stacks", 0);
		}
		{
			Vec3 _center = new Vec3(x, y, z);
			// The search box starts as a single point at the emitter and is grown by 5.5 with
			// m_82400_; hits are ordered by m_20238_ from that point, and the emitter itself may
			// be among them.
			List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5.5), e -> true).stream().sorted(Comparator.comparingDouble(_e -> _e.m_20238_(_center)))
					.toList();
			for (Entity entityiterator : _entfound) {
				if (RaceTeamEnemyReturnProcedure.execute(entity, entityiterator)) {
					{
						Entity _ent = entityiterator;
						// Overwrites any earlier "source" value on the target, so the most
						// recently processed emitter wins.
						_ent.getPersistentData().m_128359_("source", entity.getPersistentData().m_128461_("source"));
					}
					// Under open sky the venom is one level stronger
					if (world.m_46861_(BlockPos.m_274561_(x, y, z))) {
						// Reapplied on every tick for 102 ticks, so the venom lasts while the
						// target stays in range; the amplifier is "stacks", or "stacks" + 1 under
						// open sky, for a maximum of 5.
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(
									new MobEffectInstance(CreracesModMobEffects.RATVENOM.get(), 102, (int) (entity.getPersistentData().m_128459_("stacks") + 1), (true), (true)));
					} else {
						if (entityiterator instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
							_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.RATVENOM.get(), 102, (int) (entity.getPersistentData().m_128459_("stacks")), (true), (true)));
					}
				}
			}
		}
		// The test is strictly greater, so with a lifetime of 200 the emitter is removed on call
		// 201.
		if (entity.getPersistentData().m_128459_("existed") > duration) {
			if (world instanceof Level _level) {
				// Server and client take different sound calls here, but only the server side
				// removes the emitter.
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.stone.break")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.stone.break")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		}
	}
}
