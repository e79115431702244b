/*
 * Moves the target to the source's stored position, offset to (dx, dy + 1, floor(dz) − 1), and
 * then sets the source's A4 cooldown. With inOverworld false, a permission-4 command is built from
 * entity's position and runs "execute as" the target "in minecraft:overworld" with a tp. With
 * inOverworld true, the target is moved directly by m_6021_. For example, dx 10.5, dy 64 and dz
 * 20.7 give 10.5, 65.0, 19.0.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DryadA4TeleportLogicProcedure {
	public static void execute(Entity entity, Entity source, Entity target, boolean inOverworld) {
		if (entity == null || source == null || target == null)
			return;
		if (!inOverworld) {
			{
				// Outside the overworld a command is used so the target changes dimension
				final Entity _ent = entity;
				// Without a server, or when m_5776_ is true, nothing moves, yet the cooldown below
				// is still set.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The coordinates are joined into the command text as doubles, giving for
					// example "... run tp 10.5 65.0 19.0". The target is named in the command by
					// the string from m_20149_.
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(),
									_ent.m_9236_().m_7654_(), _ent),
							("execute as " + target.m_20149_() + " in " + "minecraft:overworld" + " run tp " + ((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dx + 0)) + " "
									+ ((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dy + 1)) + " "
									+ ((Math.floor((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dz)) - 1))));
				}
			}
		} else {
			{
				Entity _ent = target;
				// These use the same offsets as the command path: x + 0, y + 1, and z floored then
				// minus 1.
				_ent.m_6021_((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dx + 0),
						(source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dy + 1), (Math.floor((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dz)) - 1));
				// A ServerPlayer's f_8906_ also receives the same position through m_9774_. It is
				// passed the entity's current m_146908_ and m_146909_ values.
				if (_ent instanceof ServerPlayer _serverPlayer)
					_serverPlayer.f_8906_.m_9774_((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dx + 0),
							(source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dy + 1),
							(Math.floor((source.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CreracesModVariables.PlayerVariables()).dz)) - 1), _ent.m_146908_(), _ent.m_146909_());
			}
		}
		// The cooldown goes on source after every call, including calls that moved nothing. It
		// uses MAX_A4_CD when a LivingEntity has that attribute, and falls back to 0.
		SetA4CooldownProcedure.execute(source, (source instanceof LivingEntity _livEnt ? _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()) : false)
				? (source instanceof LivingEntity _livEnt ? _livEnt.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22135_() : 0.0)
				: 0);
	}
}
