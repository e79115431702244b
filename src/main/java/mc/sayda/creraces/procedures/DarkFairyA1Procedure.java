package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Dark (night) Fairy A1, as its info page tells: the fairy's cloud of miasma blinds every other
 * living entity within 8 blocks for 10 seconds, at the cost of 2 food points (it needs more than
 * that), then the A1 cooldown starts.
 */
public class DarkFairyA1Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Only the exact race value 5.2 matches, as for the other fairy subraces.
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 5.2) {
			// A non-player counts as 0 food and is always refused. Exactly 2 food is refused; 3
			// food leaves 1 after the cost.
			if ((entity instanceof Player _plrCldHungry ? _plrCldHungry.m_36324_().m_38702_() : 0) > 2) {
				if (entity instanceof Player _player)
					_player.m_36324_().m_38705_((_player.m_36324_().m_38702_() - 2));
				// The box is centred on the given x, y, z, not on the entity's own position. It
				// reaches 8 blocks each way, so its corners lie about 13.9 blocks from the centre.
				final Vec3 _center = new Vec3(x, y, z);
				// Only the caster is filtered out. raceTeam is not checked, so the fairy's own
				// teammates are blinded too, at amplifier 0 for 200 ticks.
				for (LivingEntity entityiterator : world.m_6443_(LivingEntity.class, new AABB(_center, _center).m_82400_(8), e -> e != entity))
					if (!entityiterator.m_9236_().m_5776_())
						entityiterator.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
				// An entity without the MAX_A1_CD attribute (set from the race's configuration) gets 0.
				SetA1CooldownProcedure.execute(entity, entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get())
						? _livEnt.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22135_()
						: 0);
			} else {
				// Only the server side sends the message; a call on the client stays silent.
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("You're too hungry activate A1!"), true);
			}
		}
	}
}
