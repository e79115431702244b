/*
 * Ends the dragon form on one entity. It strips two effects and the extra height, width and
 * attribute modifiers, and takes the wings away through a server command. It then marks the
 * ability as off and the race for a refresh, and starts the A2 cooldown. The command runs only on
 * a server level, while every other step also runs elsewhere.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.init.CreracesModMobEffects;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class DragonFormDisableProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Both effects are removed from any living entity, whether or not it carries them.
		if (entity instanceof LivingEntity _entity) {
			_entity.m_21195_(CreracesModMobEffects.DRAGONBORN_AURA.get());
			_entity.m_21195_(MobEffects.f_19606_);
		}
		// Each modifier is found by a name-based UUID built from a fixed id string, so the same
		// string always gives the same UUID. The code that adds the modifier must build its UUID
		// the same way, or this removal misses it. Entities lacking the attribute are skipped.
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.HEIGHT.get()))
			_livEnt.m_21051_(CreracesModAttributes.HEIGHT.get()).m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_height_extra".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.WIDTH.get()))
			_livEnt.m_21051_(CreracesModAttributes.WIDTH.get()).m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_width_extra".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22279_))
			_livEnt.m_21051_(Attributes.f_22279_).m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse("creraces:race_speed_extra".toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
		// The command runs at the entity's position with permission level 4 and its output
		// suppressed, naming the entity by its UUID. On a non-server level nothing is sent.
		if (world instanceof ServerLevel _level)
			_level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""), _level.m_7654_(), null).m_81324_(),
					("wings take " + entity.m_20148_().toString()));
		{
			// RaceAbilityToggle 0 marks the form as off. Each variable change is synced on its
			// own, and an entity without the capability is left untouched.
			double _setval = 0;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceAbilityToggle = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			// RaceUpdate true flags a race refresh, as ElementalistElementalChangesProcedure does.
			boolean _setval = true;
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RaceUpdate = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// The A2 cooldown comes from MAX_A2_CD; an entity without that attribute gets 0.
		SetA2CooldownProcedure.execute(entity, (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()) ? _livEnt.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22135_() : 0));
	}
}
