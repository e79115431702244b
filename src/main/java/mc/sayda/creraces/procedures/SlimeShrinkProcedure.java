/*
 * Shrinks a player by one tenth of a step, keeping the scale, the stored Size variable and base
 * max health in step. The scale commands run before the new Size is written to the player variable
 * capability and synced. The max health command runs after the write, so it reads the lowered
 * value. The ability 4 cooldown is started last. Unlike growing, no race is checked here.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SlimeShrinkProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Shrinking is refused at a stored size of 0.1 or below, rounded to tenths, so the smallest
		// size reached this way stays above zero.
		if (Math.round((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).Size * 10) <= 1) {
			// Size 0.2 rounds to 2 and may shrink to 0.1. The next call rounds 0.1 to 1 and only
			// gets this message.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Min size reached!"), false);
		} else {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// Size is read before it is lowered, so Size 0.5 gives "scale set 0.4 @s".
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
									_ent.m_7755_().getString(), _ent.m_5446_(),
									_ent.m_9236_().m_7654_(), _ent),
							"scale set " + ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
									.orElseGet(CreracesModVariables.PlayerVariables::new)).Size - 0.1) + " @s");
				}
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
									_ent.m_7755_().getString(), _ent.m_5446_(),
									_ent.m_9236_().m_7654_(), _ent),
							"scale set pehkui:motion 1 @s");
				}
			}
			// If the capability is absent, ifPresent skips the write and the stored size stays as
			// it was.
			final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).Size - 0.1;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Size = _setval;
				capability.syncPlayerVariables(entity);
			});
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// This uses the lowered Size, so 0.4 sets base max health to 4.
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
									_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
									_ent.m_7755_().getString(), _ent.m_5446_(),
									_ent.m_9236_().m_7654_(), _ent),
							"attribute @s minecraft:generic.max_health base set "
									+ ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
											.orElseGet(CreracesModVariables.PlayerVariables::new)).Size * 10));
				}
			}
			// The cooldown length is the MAX_A4_CD attribute value when the entity has that
			// attribute, otherwise 0.
			SetA4CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livingEntity5 && entity instanceof LivingEntity
					? _livingEntity5.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get())
					: false)
							? (entity instanceof LivingEntity _livingEntity && _livingEntity.m_21204_()
									.m_22171_(CreracesModAttributes.MAX_A4_CD.get())
											? _livingEntity.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22135_()
											: 0.0)
							: 0);
		}
	}
}
