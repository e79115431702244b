/*
 * Sets the player's race to 3.3 and the four ability cooldown caps from the earth entries of the
 * dragonborn config. It then hands over to MakeDragonbornProcedure before running the
 * earth-specific function. The make_earth_dragonborn_init function runs only while HasChoosenRace
 * is unset, and that check happens before the shared procedure is called. This file never sets the
 * flag itself and leaves the passive cooldown cap untouched.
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

public class MakeEarthDragonbornProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// IsRace is written and synced before any other step; without the capability the write is
		// skipped.
		entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent((CreracesModVariables.PlayerVariables capability) -> {
					capability.IsRace = 3.3;
					capability.syncPlayerVariables(entity);
				});
		// Each cap is written only when the entity's attribute map holds that attribute, and the
		// base value is replaced rather than added to.
		if (entity instanceof LivingEntity _livingEntity1 && _livingEntity1.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A1_CD.get())
					.m_22100_(DragonbornCommonConfiguration.EARTHA1.get());
		if (entity instanceof LivingEntity _livingEntity2 && _livingEntity2.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A2_CD.get())
					.m_22100_(DragonbornCommonConfiguration.EARTHA2.get());
		if (entity instanceof LivingEntity _livingEntity3 && _livingEntity3.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A3_CD.get())
					.m_22100_(DragonbornCommonConfiguration.EARTHA3.get());
		if (entity instanceof LivingEntity _livingEntity4 && _livingEntity4.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.MAX_A4_CD.get())
					.m_22100_(DragonbornCommonConfiguration.EARTHA4.get());
		// The init function only runs when no race has been chosen yet
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_earth_dragonborn_init"));
					if (_fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
					}
				}
			}
		}
		// The shared dragonborn steps run after the earth values are written and after the init
		// check, so they start from IsRace 3.3 and the earth cooldown caps.
		MakeDragonbornProcedure.execute(world, entity);
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// The earth function runs last, on every call, once the shared procedure has
				// returned.
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_earth_dragonborn"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}
