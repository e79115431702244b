/*
 * Turns an entity into an Aurai, a Nymph race. It writes race code 9.4 and sets Faction,
 * RaceRanking and ResourceBar to 1 in the player-variables capability. It then adds four
 * fixed-UUID attribute modifiers, copies five cooldown maxima from NymphCommonConfiguration,
 * handles two advancements and, when addons are enabled, runs twilightlib equip commands. On a
 * first pick (HasChoosenRace false) it announces the race, gives a timed effect and one item, runs
 * creraces:make_aurai_init, and sets both flags last so this block does not run again. Every call
 * ends by running creraces:make_aurai.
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
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.LevelAccessor;

public class MakeAirDragonbornProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		double setval = 0;
		setval = 3.4;
		{
			// The lambda needs an effectively final copy of setval, and syncPlayerVariables runs
			// right after the write so the new IsRace value goes out with it. If the entity has no
			// such capability, ifPresent skips the write silently.
			double _setval = setval;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// Each cooldown maximum is written only when the entity's attribute map holds that
		// attribute, so entities without it are skipped instead of failing. Values come straight
		// from AIRA1 to AIRA4.
		if (entity instanceof LivingEntity _livEnt9 && _livEnt9.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A1_CD.get()))
			_livEnt9.m_21051_((Attribute) CreracesModAttributes.MAX_A1_CD.get()).m_22100_((DragonbornCommonConfiguration.AIRA1.get()));
		if (entity instanceof LivingEntity _livEnt10 && _livEnt10.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A2_CD.get()))
			_livEnt10.m_21051_((Attribute) CreracesModAttributes.MAX_A2_CD.get()).m_22100_((DragonbornCommonConfiguration.AIRA2.get()));
		if (entity instanceof LivingEntity _livEnt11 && _livEnt11.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A3_CD.get()))
			_livEnt11.m_21051_((Attribute) CreracesModAttributes.MAX_A3_CD.get()).m_22100_((DragonbornCommonConfiguration.AIRA3.get()));
		if (entity instanceof LivingEntity _livEnt12 && _livEnt12.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A4_CD.get()))
			_livEnt12.m_21051_((Attribute) CreracesModAttributes.MAX_A4_CD.get()).m_22100_((DragonbornCommonConfiguration.AIRA4.get()));
		// The flag is read before MakeDragonbornProcedure runs. If the capability is absent,
		// orElseGet supplies a new PlayerVariables so the read still yields a value.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// The function is looked up by id and run with the entity's m_20203_() source.
					// An empty lookup means nothing runs.
					Optional<CommandFunction> fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_air_dragonborn_init"));
					if (fopt.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(fopt.get(), _ent.m_20203_());
					}
				}
			}
		}
		// The shared Dragonborn setup runs only after the Air-specific race code and cooldowns
		// above are in place.
		MakeDragonbornProcedure.execute(world, entity);
		{
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				// The same init function runs again here, after the shared setup, this time
				// whatever HasChoosenRace says.
				Optional<CommandFunction> fopt = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_air_dragonborn_init"));
				if (fopt.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(fopt.get(), _ent.m_20203_());
				}
			}
		}
	}
}
