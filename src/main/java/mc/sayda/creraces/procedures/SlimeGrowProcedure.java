/*
 * Grows a race 19 player by one tenth of a step, up to a stored size of 3, keeping the scale, the
 * stored Size variable and base max health in step. Each visible change is a server command run
 * with the entity as source at permission level 4. Between the commands, the new Size is written
 * to the player variable capability and synced. The ability 3 cooldown is started last. Commands
 * are skipped when m_5776_ is true or the entity has no server.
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

public class SlimeGrowProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 19) {
			// A stored size of 3 or more only gets a message. From 2.9, one more call still grows
			// to about 3.0.
			if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElseGet(CreracesModVariables.PlayerVariables::new)).Size >= 3) {
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Max size reached!"), false);
			} else {
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						// Size is read before it is updated, so the scale is set to the new value:
						// Size 1.5 gives "scale set 1.6 @s".
						_ent.m_20194_().m_129892_().m_230957_(
								new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(),
										_ent.m_9236_() instanceof ServerLevel _level ? _level : null, 4,
										_ent.m_7755_().getString(), _ent.m_5446_(),
										_ent.m_9236_().m_7654_(), _ent),
								"scale set " + ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY,
										null).orElseGet(CreracesModVariables.PlayerVariables::new)).Size + 0.1)
										+ " @s");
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
								"scale set pehkui:motion 1 @p");
					}
				}
				// The new size is computed once from the old value. If the capability is absent,
				// ifPresent skips the write and nothing is stored.
				final double _setval = (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElseGet(CreracesModVariables.PlayerVariables::new)).Size + 0.1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.Size = _setval;
					capability.syncPlayerVariables(entity);
				});
				{
					Entity _ent = entity;
					if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
						// This runs after the capability write, so it uses the new Size: 1.6 sets
						// base max health to 16.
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
				// The cooldown length is the MAX_A3_CD attribute value when the entity has that
				// attribute, otherwise 0.
				SetA3CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livingEntity5
						&& entity instanceof LivingEntity ? _livingEntity5.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())
								: false)
								? (entity instanceof LivingEntity _livingEntity && _livingEntity
										.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get())
												? _livingEntity.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22135_()
												: 0.0)
								: 0);
			}
		}
	}
}
