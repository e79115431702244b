/*
 * Runs the third ability for an entity that commands undead summons, taking one of three paths.
 * With at least one PassiveStacks and m_6144_ false, it gathers nearby tamed summons it owns and
 * plays a sound for each one. It hands each qualifying summon to UndeadA3LogicProcedure, then
 * spends one stack, reports the remaining count and starts the cooldown through
 * SetA3CooldownProcedure. With m_6144_ true it instead cycles the stored RaceAbilityKeep spell
 * choice, whatever the stack count. Otherwise it only tells a player that stacks are short. All
 * state lives in the player-variables capability, and each write is followed by
 * syncPlayerVariables.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.init.CreracesModAttributes;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class UndeadA3Procedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// When the capability is absent this reads a fresh PlayerVariables and so sees its default
		// value; every read below uses the same fallback.
		if ((entity
				.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks >= 1 && !entity.m_6144_()) {
			{
				final Vec3 _center = new Vec3(x, y, z);
				// Collects entities in a box grown by 32 around (x, y, z), sorted nearest first by
				// m_20238_ against the center, so summons are handled in distance order.
				List<Entity> _entfound = world
						.m_6443_(Entity.class,
								new AABB(_center, _center).m_82400_(32), e -> true)
						.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center)))
						.toList();
				for (Entity entityiterator : _entfound) {
					// A summon qualifies only if it is a TamableAnimal for which m_21830_ with the
					// caster is true, its type is in the creraces:undead_summon tag, its raceTeam
					// string equals the caster's, and its mode value is not 2.
					if ((entityiterator instanceof TamableAnimal _tamIsTame && entity instanceof LivingEntity _owner
							&& _tamIsTame.m_21830_(_owner)) && (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(
									Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon")))
							&& (entityiterator.getPersistentData().m_128461_("raceTeam"))
									.equals(entity.getPersistentData().m_128461_("raceTeam"))
							&& entityiterator.getPersistentData().m_128459_("mode") != 2)) {
						// The blessing sound plays once per qualifying summon and before the
						// powder check, so it also plays for summons that the powder filter then
						// skips.
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")),
										SoundSource.PLAYERS, 1, 1);
							} else {
								_level.m_7785_(x, y, z,
										(SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.parse("creraces:blessing")),
										SoundSource.PLAYERS, 1, 1, false);
							}
						}
						// The item from m_21206_ picks the summons. The first matching powder tag,
						// in the order base, ranger, rogue, titan, limits the call to the ghoul,
						// ranger, rogue or titan sub-tag. A caster that is not living tests the
						// empty stack instead.
						if (((entity instanceof LivingEntity _livEnt
								? _livEnt.m_21206_()
								: ItemStack.f_41583_)).m_204117_(
										ItemTags.create(ResourceLocation.parse("creraces:base_powder")))) {
							if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(
									Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_ghoul")))) {
								UndeadA3LogicProcedure.execute(entity, entityiterator);
							}
						} else if (((entity instanceof LivingEntity _livEnt
								? _livEnt.m_21206_()
								: ItemStack.f_41583_)).m_204117_(
										ItemTags.create(ResourceLocation.parse("creraces:ranger_powder")))) {
							if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(
									Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_ranger")))) {
								UndeadA3LogicProcedure.execute(entity, entityiterator);
							}
						} else if (((entity instanceof LivingEntity _livEnt
								? _livEnt.m_21206_()
								: ItemStack.f_41583_)).m_204117_(
										ItemTags.create(ResourceLocation.parse("creraces:rogue_powder")))) {
							if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(
									Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_rogue")))) {
								UndeadA3LogicProcedure.execute(entity, entityiterator);
							}
						} else if (((entity instanceof LivingEntity _livEnt
								? _livEnt.m_21206_()
								: ItemStack.f_41583_)).m_204117_(
										ItemTags.create(ResourceLocation.parse("creraces:titan_powder")))) {
							if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(
									Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_titan")))) {
								UndeadA3LogicProcedure.execute(entity, entityiterator);
							}
						} else {
							// When no powder tag matches, every qualifying summon is passed on.
							UndeadA3LogicProcedure.execute(entity, entityiterator);
						}
					}
				}
			}
			{
				// One stack is spent on each cast, even if no summon qualified. If the capability
				// is absent, ifPresent skips the write and nothing changes.
				double _setval = (entity
						.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks - 1;
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(capability -> {
							capability.PassiveStacks = _setval;
							capability.syncPlayerVariables(entity);
						});
			}
			// The count is read after the write, so a cast starting from 3 stacks shows "(Souls:
			// 2.0)", since the double field prints with a decimal.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("§4-1 Soul (Souls: "
						+ (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new CreracesModVariables.PlayerVariables())).PassiveStacks
						+ ")"),
						true);
			// The cooldown length is the caster's MAX_A3_CD attribute value, or 0 when the entity
			// is not living or lacks that attribute.
			SetA3CooldownProcedure.execute(entity,
					(entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_((Attribute) CreracesModAttributes.MAX_A3_CD.get()))
							? _livEnt.m_21051_((Attribute) CreracesModAttributes.MAX_A3_CD.get()).m_22135_()
							: 0);
		} else if (entity.m_6144_()) {
			// Cycles the spell choice 3 to 0, 0 to 1 and 1 to 2; any other value, including 2,
			// becomes 3. Each step then shows the newly selected spell name.
			if ((entity
					.getCapability(
							CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityKeep == 3) {
				{
					double _setval = 0;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.RaceAbilityKeep = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Spell: §cStrength"), true);
			} else if ((entity
					.getCapability(
							CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityKeep == 0) {
				{
					double _setval = 1;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.RaceAbilityKeep = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Spell: §aResistance"), true);
			} else if ((entity
					.getCapability(
							CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new CreracesModVariables.PlayerVariables())).RaceAbilityKeep == 1) {
				{
					double _setval = 2;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.RaceAbilityKeep = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Spell: §bMobility"), true);
			} else {
				{
					double _setval = 3;
					entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null)
							.ifPresent(capability -> {
								capability.RaceAbilityKeep = _setval;
								capability.syncPlayerVariables(entity);
							});
				}
				if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
					_player.m_5661_(Component.m_237113_("Spell: §eSustain"), true);
			}
		} else {
			// Reached only when fewer than one stack is held and m_6144_ is false, so nothing is
			// changed.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You don't have enough Soul(s) to cast this spell!"), true);
		}
	}
}
