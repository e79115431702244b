/*
 * Turns a player entity into the fire dragonborn. It sets IsRace to 3.1, applies four cooldown
 * values from DragonbornCommonConfiguration, and runs make_fire_dragonborn_init when
 * HasChoosenRace is unset. It then hands the entity to MakeDragonbornProcedure.execute and finally
 * runs make_fire_dragonborn. The fire-specific state is set before that shared call, and the
 * closing function runs after it.
 */
package mc.sayda.creraces.procedures;

import java.util.Optional;

import mc.sayda.creraces.configuration.DragonbornCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class MakeFireDragonbornProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;

		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.IsRace = 3.1;
			capability.syncPlayerVariables(entity);
		});
		// Each value is applied only when m_21204_() reports the attribute through m_22171_;
		// entities that are not LivingEntity skip all four.
		if (entity instanceof LivingEntity _livingEntity110 && _livingEntity110.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livingEntity110.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_((DragonbornCommonConfiguration.FIREA1.get()));
		if (entity instanceof LivingEntity _livingEntity114 && _livingEntity114.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livingEntity114.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_((DragonbornCommonConfiguration.FIREA2.get()));
		if (entity instanceof LivingEntity _livingEntity118 && _livingEntity118.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livingEntity118.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_((DragonbornCommonConfiguration.FIREA3.get()));
		if (entity instanceof LivingEntity _livingEntity122 && _livingEntity122.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livingEntity122.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_((DragonbornCommonConfiguration.FIREA4.get()));
		// first-time race selection
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// HasChoosenRace is read before MakeDragonbornProcedure runs, so this check
					// uses the state as it stood on entry. A missing capability is read from a new
					// PlayerVariables, and an empty Optional skips the function.
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_fire_dragonborn_init"));
					if (_fopt.isPresent())
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
		// Receives the same world and entity only after IsRace, the cooldowns and the first-time
		// init function are handled.
		MakeDragonbornProcedure.execute(world, entity);
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_fire_dragonborn"));
				if (_fopt.isPresent())
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}
