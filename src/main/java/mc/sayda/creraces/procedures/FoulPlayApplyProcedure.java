/*
 * When an attacker whose IsRace is exactly 12.2 hits a living target that carries FOUL_PLAY at
 * amplifier 1, that mark is cashed in for a burst. The burst plays an anvil sound, spawns
 * particles around the target, deals extra damage credited to the attacker and then removes the
 * effect. A target without the effect counts as amplifier 0 and is skipped. Hits on oneself are
 * excluded by comparing the string forms of the two entities. FoulPlayStackProcedure listens to
 * the same hurt event and is what applies the effect and raises it to amplifier 1.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FoulPlayApplyProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// The attacker is the damage source's entity. That is null for damage with no entity
		// behind it, such as a fall, and execute then returns at once.
		execute(event.getEntity().m_9236_(), event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		// Tamed or same-team targets only qualify when their owner is on another team
		if (((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 12.2
				&& ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(CreracesModMobEffects.FOUL_PLAY.get())
						: false)
						? (entity instanceof LivingEntity _livEnt
								? _livEnt.m_21124_(CreracesModMobEffects.FOUL_PLAY.get()).m_19564_()
								: 0)
						: 0) == 1
				&& !(("" + sourceentity).equals("" + entity))
				&& (((entity instanceof TamableAnimal _toTame && _toTame.m_21824_())
						|| ((entity.getPersistentData().m_128461_("raceTeam"))
								.equals((sourceentity.getPersistentData().m_128461_("raceTeam")))))
								? (((entity instanceof TamableAnimal _isTame
										&& _isTame.m_21824_())
										&& ((entity instanceof TamableAnimal _getOwner ? _getOwner.m_269323_()
												: null) != null)
										&& (!((entity instanceof TamableAnimal _getOwner
												? _getOwner.m_269323_()
												: null).getPersistentData()
														.m_128461_("raceTeam")
														.equals((sourceentity.getPersistentData()
																.m_128461_("raceTeam")))))))
								: true))) {
			// On the server, the sound is played to nearby players with no one excluded. On a
			// client it is only played locally. Both use volume 2 and pitch 1.2.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS
							.getValue(ResourceLocation.parse("block.anvil.hit")), SoundSource.PLAYERS, 2, 1.2f);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("block.anvil.hit")),
							SoundSource.PLAYERS, 2, 1.2f, false);
				}
			}
			// Particles are only spawned from a ServerLevel: ten of them, spread 0.2 along each
			// axis around the target.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123767_, entity.m_20185_(), entity.m_20186_(),
						entity.m_20189_(), 10, 0.2, 0.2, 0.2, 1);
			// Extra damage is 2 + attacker AD × 0.02 + target max health × 0.1. For example, AD 50
			// and max health 40 give 2 + 1 + 4 = 7.
			entity.m_6469_(
					new DamageSource(
							world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268464_),
							sourceentity),
					(float) (2 + (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.orElseGet(CreracesModVariables.PlayerVariables::new)).AD * 0.02
							+ ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1) * 0.1)));
			// Removing the effect resets the mark, so the next burst needs the effect to be built
			// up to amplifier 1 again.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(CreracesModMobEffects.FOUL_PLAY.get());
		}
	}
}
