/*
 * Sets up the water Dragonborn variant. It stores the race value 3.2 in the player-variables
 * capability and sets the four ability cooldown maxima from the Dragonborn configuration. While
 * HasChoosenRace is false it runs the make_water_draonborn_init function, then hands off to
 * MakeDragonbornProcedure and finishes with the make_water_draonborn function. The
 * variant-specific steps wrap the shared one: race value and init before it, the final function
 * after it.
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

public class MakeWaterDragonbornProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// The race value is written and synced through the capability; if the entity lacks it,
			// nothing is stored.
			final double _setval = 3.2;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Ability cooldown limits
		if (entity instanceof LivingEntity _livEnt10 && _livEnt10.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_livEnt10.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(DragonbornCommonConfiguration.WATERA1.get());
		// Each maximum is written only when the entity has that attribute, using the water entries
		// of the configuration. No passive cooldown is set here.
		if (entity instanceof LivingEntity _livEnt11 && _livEnt11.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_livEnt11.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(DragonbornCommonConfiguration.WATERA2.get());
		if (entity instanceof LivingEntity _livEnt12 && _livEnt12.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_livEnt12.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(DragonbornCommonConfiguration.WATERA3.get());
		if (entity instanceof LivingEntity _livEnt13 && _livEnt13.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_livEnt13.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(DragonbornCommonConfiguration.WATERA4.get());
		// The flag is read before MakeDragonbornProcedure runs, so anything that call does to
		// HasChoosenRace cannot affect this check in the same call; this procedure never sets the
		// flag itself. A missing capability falls back to a fresh PlayerVariables for the read.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_water_draonborn_init"));
				if (_fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
				}
			}
		}
		// The shared Dragonborn step runs with the same world and entity, between the init
		// function and the final water function.
		MakeDragonbornProcedure.execute(world, entity);
		Entity _ent = entity;
		// Runs on every call after the shared step. It is skipped quietly on the client side, when
		// there is no server, or when the function id is not loaded.
		if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
			Optional<CommandFunction> _fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_water_draonborn"));
			if (_fopt.isPresent()) {
				_ent.m_20194_().m_129890_().m_136112_(_fopt.get(), _ent.m_20203_());
			}
		}
	}
}
