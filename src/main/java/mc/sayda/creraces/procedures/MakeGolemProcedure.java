/*
 * Turns a living entity into the golem race. It stores race, faction and resource-bar values in
 * the player-variables capability, adds health, height and width modifiers that all share one
 * name-derived UUID, and writes the configured cooldown maxima into five cooldown attributes. A
 * ServerPlayer with incomplete creraces:played_golem progress has its criteria handed to
 * m_135988_. When both addon config flags are true, two twilightlib commands run as the entity. A
 * block gated on HasChoosenRace broadcasts the change, runs creraces:make_golem_init and sets
 * HasChoosenRace and RaceUpdate; creraces:make_golem runs on every call.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;
import mc.sayda.creraces.configuration.GolemCommonConfiguration;
import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandFunction;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class MakeGolemProcedure {
	/**
	 * Null returns with nothing changed; a non-null entity must be a LivingEntity, since the
	 * modifier steps cast it without checking and would throw ClassCastException.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		{
			// The values are stored as doubles; without the capability each ifPresent does
			// nothing, and each of the three writes triggers its own syncPlayerVariables.
			double _setval = (double) (8);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsRace = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (double) (2);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Faction = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		{
			double _setval = (double) (1);
			entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.ResourceBar = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		// All three modifiers use the UUID from nameUUIDFromBytes on creraces:isnowagolem, each on
		// a different attribute. For each one, the m_22109_ check and the m_22125_ add get
		// identical modifiers, and the add happens only when the check is false. Health is rounded
		// with Math.round: a configured 5.5 gives 6, and 5.4 gives 5.
		if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(
				new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:isnowagolem".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round(GolemCommonConfiguration.GOLEMHP.get()), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22125_(
					new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:isnowagolem".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", Math.round(GolemCommonConfiguration.GOLEMHP.get()), AttributeModifier.Operation.ADDITION));
		// Height and width pass the configured value through unrounded.
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22109_(
				new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:isnowagolem".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GolemCommonConfiguration.GOLEMHEIGHT.get(), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.HEIGHT.get()).m_22125_(
					new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:isnowagolem".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GolemCommonConfiguration.GOLEMHEIGHT.get(), AttributeModifier.Operation.ADDITION));
		if (!((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:isnowagolem".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
				GolemCommonConfiguration.GOLEMWIDTH.get(), AttributeModifier.Operation.ADDITION)))
			((LivingEntity) entity).m_21051_(CreracesModAttributes.WIDTH.get()).m_22125_(
					new AttributeModifier(UUID.nameUUIDFromBytes((ResourceLocation.parse("creraces:isnowagolem".toLowerCase(Locale.ENGLISH))).toString().getBytes(StandardCharsets.UTF_8)), "modifier", GolemCommonConfiguration.GOLEMWIDTH.get(), AttributeModifier.Operation.ADDITION));
		// Each cooldown write is guarded by instanceof and by m_22171_ on m_21204_, so an
		// attribute the entity lacks is skipped; the configured value goes straight to m_22100_.
		if (entity instanceof LivingEntity _entSetAtt40 && _entSetAtt40.m_21204_().m_22171_(CreracesModAttributes.MAX_PASSIVE_CD.get()))
			_entSetAtt40.m_21051_(CreracesModAttributes.MAX_PASSIVE_CD.get()).m_22100_(GolemCommonConfiguration.GOLEMPASSIVE.get());
		if (entity instanceof LivingEntity _entSetAtt41 && _entSetAtt41.m_21204_().m_22171_(CreracesModAttributes.MAX_A1_CD.get()))
			_entSetAtt41.m_21051_(CreracesModAttributes.MAX_A1_CD.get()).m_22100_(GolemCommonConfiguration.GOLEMA1.get());
		if (entity instanceof LivingEntity _entSetAtt42 && _entSetAtt42.m_21204_().m_22171_(CreracesModAttributes.MAX_A2_CD.get()))
			_entSetAtt42.m_21051_(CreracesModAttributes.MAX_A2_CD.get()).m_22100_(GolemCommonConfiguration.GOLEMA2.get());
		if (entity instanceof LivingEntity _entSetAtt43 && _entSetAtt43.m_21204_().m_22171_(CreracesModAttributes.MAX_A3_CD.get()))
			_entSetAtt43.m_21051_(CreracesModAttributes.MAX_A3_CD.get()).m_22100_(GolemCommonConfiguration.GOLEMA3.get());
		if (entity instanceof LivingEntity _entSetAtt44 && _entSetAtt44.m_21204_().m_22171_(CreracesModAttributes.MAX_A4_CD.get()))
			_entSetAtt44.m_21051_(CreracesModAttributes.MAX_A4_CD.get()).m_22100_(GolemCommonConfiguration.GOLEMA4.get());
		if (entity instanceof ServerPlayer _player) {
			// The advancement is found through the f_8924_ field, and when m_8193_ on its progress
			// is false, each string from m_8219_ is passed to m_135988_.
			Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:played_golem"));
			AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
			if (!_ap.m_8193_()) {
				for (String criteria : _ap.m_8219_())
					_player.m_8960_().m_135988_(_adv, criteria);
			}
		}
		// Both LOREADDONS and RACEADDONS must be true; with either one off, neither command runs,
		// and this happens on every call, not just the first.
		if ((CreracesCommonConfiguration.LOREADDONS.get()) && (CreracesCommonConfiguration.RACEADDONS.get())) {
			{
				Entity _ent = entity;
				// The source stack carries permission level 4 and the entity as executor, which is
				// what @s resolves to. Its level is the entity's ServerLevel, or null otherwise,
				// and dispatch happens only when m_5776_ is false and m_20194_ is non-null. The
				// model clear runs before the chest unequip.
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							("twilightlib model clear @s"));
			}
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null)
					_ent.m_20194_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, _ent.m_20182_(), _ent.m_20155_(), _ent.m_9236_() instanceof ServerLevel _servLevel ? _servLevel : null, 4, _ent.m_7755_().getString(), _ent.m_5446_(), _ent.m_9236_().m_7654_(), _ent),
							("twilightlib addons unequip chest @s"));
			}
		}
		// The flag is read here and set only further down, so this block runs on a first call;
		// when the capability is missing, a fresh PlayerVariables from orElseGet supplies the flag
		// instead.
		if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).HasChoosenRace) {
			// The server broadcast requires m_5776_ false and m_7654_ non-null; the text is the
			// string of m_5446_ plus " is now a Golem".
			if (!world.m_5776_() && world.m_7654_() != null)
				world.m_7654_().m_6846_().m_240416_(Component.m_237113_((entity.m_5446_().getString() + " is now a Golem")), false);
			{
				Entity _ent = entity;
				if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
					// If the function is not found, the Optional stays empty and the call is
					// skipped silently; it runs before the flags below are set.
					Optional<CommandFunction> _optFunc = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_golem_init"));
					if (_optFunc.isPresent()) {
						_ent.m_20194_().m_129890_().m_136112_(_optFunc.get(), _ent.m_20203_());
					}
				}
			}
			if (entity instanceof Player _player)
				_player.m_6915_();
			{
				// Writing HasChoosenRace as true prevents this block from repeating on later
				// calls; RaceUpdate is set to true too, each write syncing separately.
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.HasChoosenRace = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			{
				boolean _setval = true;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceUpdate = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		{
			// This runs on every call and after the first-time block, so on a first call
			// creraces:make_golem_init runs before creraces:make_golem.
			Entity _ent = entity;
			if (!_ent.m_9236_().m_5776_() && _ent.m_20194_() != null) {
				Optional<CommandFunction> _optFunc = _ent.m_20194_().m_129890_().m_136118_(ResourceLocation.parse("creraces:make_golem"));
				if (_optFunc.isPresent()) {
					_ent.m_20194_().m_129890_().m_136112_(_optFunc.get(), _ent.m_20203_());
				}
			}
		}
	}
}
