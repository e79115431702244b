/*
 * Stacks a rat venom effect on targets hit by a race-13 attacker. Forge hands each hurt event to
 * onEntityHurt, which passes the damage source, the victim and the attacker to execute. execute
 * first checks the attacker's player-variables capability, the damage type and the team relation.
 * It then records the attacker on the victim's persistent data and adds, raises or refreshes the
 * venom effect. Only a raise passes a cooldown value to SetPassiveCooldownProcedure, and the
 * attacker's passive cooldown must read 0.0 before any hit can add venom.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registration with the Forge event bus is what makes onEntityHurt run; the class keeps no fields,
 * so all stacking information lives on the victim's effect and persistent data.
 */
@Mod.EventBusSubscriber
public class RatVenomStackProcedure {
	/**
	 * A hit on a living entity: entity is the one hit, sourceentity the attacker.
	 */
	@SubscribeEvent
	public static void onEntityHurt(LivingHurtEvent event) {
		// The attacker comes from the damage source itself; when the source yields none, execute
		// returns at its null check.
		execute(event.getSource(), event.getEntity(), event.getSource().m_7639_());
	}
	public static void execute(DamageSource damagesource, Entity entity, Entity sourceentity) {
		if (damagesource == null || entity == null || sourceentity == null)
			return;
		// Every condition must hold: the attacker's race value is 13.0, its passive cooldown is
		// 0.0 (an attacker without the capability is read through a fresh PlayerVariables), the
		// damage is not of the creraces:ratvenom type so venom damage cannot add more venom, it
		// passes the m_269014_ check, it is not in the ratvenom_blacklist damage-type tag, and
		// RaceTeamEnemyReturnProcedure accepts the pair.
		if ((sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 13.0
				&& (sourceentity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).PassiveCooldown == 0.0
				&& !damagesource.m_276093_(ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse("creraces:ratvenom")))
				&& !damagesource.m_269014_() && !damagesource.m_269533_(TagKey.m_203882_(Registries.f_268580_, ResourceLocation.parse("creraces:ratvenom_blacklist")))
				&& mc.sayda.creraces.procedures.RaceTeamEnemyReturnProcedure.execute(entity, sourceentity)) {
			// remember who applied the venom
			{
				// The key "source" is overwritten on every qualifying hit, whichever branch below
				// runs, so it names the latest attacker.
				CompoundTag nbt = entity.getPersistentData();
				nbt.m_128359_("source", sourceentity.m_20149_());
			}
			// The current amplifier picks the outcome: no effect gives amplifier 0, below 4 gives
			// amplifier plus one, exactly 4 keeps 4; an amplifier above 4 matches neither inner
			// branch and nothing changes.
			if (entity instanceof LivingEntity _livEnt21 && _livEnt21.m_21023_(CreracesModMobEffects.RATVENOM.get())) {
				// Amplifier counts levels from 0, so the cap of 4 allows five levels; for example
				// amplifier 2 is re-added as 3 with a fresh 240-tick duration.
				if (((entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21023_(CreracesModMobEffects.RATVENOM.get()))
						? _livEnt4.m_21124_(CreracesModMobEffects.RATVENOM.get()).m_19564_()
						: 0) < 4) {
					// raise the venom level by one
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.RATVENOM.get(), 240,
								((entity instanceof LivingEntity _livEnt9 && _livEnt9.m_21023_(CreracesModMobEffects.RATVENOM.get()))
										? _livEnt9.m_21124_(CreracesModMobEffects.RATVENOM.get()).m_19564_()
										: 0) + 1,
								true, true));
					// Only this raising branch calls SetPassiveCooldownProcedure, passing the
					// attacker's MAX_PASSIVE_CD attribute value, or 0 when the attacker has no
					// such attribute.
					SetPassiveCooldownProcedure.execute(sourceentity,
							(sourceentity instanceof LivingEntity _livEnt13 && _livEnt13.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
									? _livEnt13.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22135_()
									: 0);
				} else if (((entity instanceof LivingEntity _livEnt24 && _livEnt24.m_21023_(CreracesModMobEffects.RATVENOM.get()))
						? _livEnt24.m_21124_(CreracesModMobEffects.RATVENOM.get()).m_19564_()
						: 0) <= 4) {
					// at the maximum level only the duration is refreshed
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.RATVENOM.get(), 240,
								(entity instanceof LivingEntity _livEnt29 && _livEnt29.m_21023_(CreracesModMobEffects.RATVENOM.get()))
										? _livEnt29.m_21124_(CreracesModMobEffects.RATVENOM.get()).m_19564_()
										: 0,
								true, true));
					// The notice goes to the attacker, not the victim, and only when the attacker
					// is a Player.
					if (sourceentity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("Max Rat Venom level reached!"), true);
				}
			} else {
				// A first hit applies amplifier 0 and leaves the passive cooldown unchanged.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.RATVENOM.get(), 240, 0, true, true));
			}
		}
	}
}
