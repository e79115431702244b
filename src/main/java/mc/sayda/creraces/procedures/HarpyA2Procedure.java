/*
 * Runs the harpy's second ability, which works only while the player is flying. It drops a
 * feather, plays the wings_short sound, ends flight, applies the talon strike effect, pushes the
 * player forward and downward, and starts the A2 cooldown. A player who is not flying gets an
 * action-bar message instead, and none of these effects happen.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class HarpyA2Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		double xzPower = 0;
		double yPower = 0;
		xzPower = yPower = 2;
		if (entity instanceof Player player && player.m_150110_().f_35935_) {
			HarpyDropFeatherProcedure.execute(world, x, y, z);
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					// On the server, the sound is broadcast with no excluded player; the client
					// branch plays it locally only.
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
							ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:wings_short")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:wings_short")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
			if (entity instanceof Player _player)
				_player.m_150110_().f_35935_ = false;
			// Re-sending the abilities makes the cleared flying flag take effect, so this call has
			// to come after the assignment above.
			if (entity instanceof Player _player)
				_player.m_6885_();
			// The effect lasts 100 ticks (5 seconds) at amplifier 0, and it is added on the server
			// side only.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(CreracesModMobEffects.TALON_STRIKE.get(), 100, 0, false, false));
			// Horizontal speed is 2 along the facing yaw, since sin(yaw+180) equals -sin(yaw).
			// Vertical speed is sin(-pitch) - 2, which always stays between -3 and -1, so the push
			// is always downward. Yaw 0 and pitch 0 give (0, -2, 2).
			entity.m_20256_(new Vec3(Math.sin(Math.toRadians(entity.m_146908_() + 180)) * xzPower, Math.sin(Math.toRadians(0 - entity.m_146909_())) - yPower, Math.cos(Math.toRadians(entity.m_146908_())) * xzPower));
			// The cooldown length is the entity's MAX_A2_CD attribute value, or 0 when it lacks
			// that attribute.
			SetA2CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()) ? _livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_() : 0));
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(("This ability can only be used while flying!")), (true));
		}
	}
}
