/*
 * Toggles the "mode" value in the persistent data of nearby summons owned by the caller. It then
 * writes the chosen mode back onto the item stack after a delay. It only acts when the caller's
 * IsRace equals 1.0 and m_6144_ returns true; callers with any other IsRace get a refusal message
 * instead. The item's own "mode" tag drives the toggle: 0 sends every matching summon to 1 and any
 * other value sends them to 0. The stack returned by m_21206_ on the caller decides which summons
 * are matched, by picking one of four powder tags or none.
 */
package mc.sayda.creraces.procedures;

import java.util.Comparator;
import java.util.List;

import mc.sayda.creraces.CreracesMod;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class UndeadSummonsSetModeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// When the capability is absent, orElseGet supplies a new PlayerVariables, and its default
		// IsRace decides which branch runs.
		if (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 1.0) {
			if (entity.m_6144_()) {
				{
					final Vec3 _center = new Vec3(x, y, z);
					// Gathers all entities in the area around (x, y, z) given by m_82400_(32),
					// sorted ascending by m_20238_ to the centre. The predicate accepts
					// everything, so all filtering happens in the loop below.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(32), e -> true).stream()
							.sorted(Comparator.comparingDouble(_t -> _t.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// A summon qualifies only if it is a TamableAnimal for which m_21830_
						// holds with the caller, its m_6095_ is in the creraces:undead_summon tag,
						// and its persistent "mode" is not 2. Summons with mode 2 are skipped and
						// never toggled here.
						if (entityiterator instanceof TamableAnimal _tamEnt && entity instanceof LivingEntity _owner && _tamEnt.m_21830_(_owner) && entityiterator.m_6095_().m_204039_(
								TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon")))
								&& entityiterator.getPersistentData().m_128459_("mode") != 2) {
							// The chain tests the stack from m_21206_ (ItemStack.f_41583_ when the
							// caller is not a LivingEntity) against the base, ranger, rogue and
							// titan powder tags in that order. The first match limits the toggle
							// to one summon subtag; no match falls to the last branch, which
							// toggles every qualifying summon.
							if (((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:base_powder")))) {
								// A qualifying summon outside the ghoul subtag is left as it is
								// and produces no message.
								if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_ghoul")))) {
									// Example: the item's mode is 0, so every ghoul gets mode 1
									// and "Follow" is shown. Later the item becomes 1, so the next
									// use sets the ghouls back to 0.
									if (itemstack.m_41784_().m_128459_("mode") == 0.0) {
										entityiterator.getPersistentData().m_128347_("mode", 1);
										// Guarded by !m_5776_ on the player's level, and repeated
										// once for each matching summon.
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("Mode: \u00A7bFollow \u00A7f(for Ghouls)"), true);
										// The write to the item is deferred by 20. Writing it at
										// once would let the next summon in this same loop read 1
										// and be flipped back to 0. Every queued task writes the
										// same value, so several queued tasks still leave one
										// result.
										CreracesMod.queueServerWork(20, () -> {
											itemstack.m_41784_().m_128347_("mode", 1);
										});
									} else {
										entityiterator.getPersistentData().m_128347_("mode", 0);
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("Mode: \u00A7aStandard \u00A7f(for Ghouls)"), true);
										CreracesMod.queueServerWork(20, () -> {
											itemstack.m_41784_().m_128347_("mode", 0);
										});
									}
								}
							} else if (((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:ranger_powder")))) {
								// Same toggle as the ghoul branch, restricted to the ranger
								// subtag.
								if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_ranger")))) {
									if (itemstack.m_41784_().m_128459_("mode") == 0.0) {
										entityiterator.getPersistentData().m_128347_("mode", 1);
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("Mode: \u00A7bFollow \u00A7f(for Rangers)"), true);
										CreracesMod.queueServerWork(20, () -> {
											itemstack.m_41784_().m_128347_("mode", 1);
										});
									} else {
										entityiterator.getPersistentData().m_128347_("mode", 0);
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("Mode: \u00A7aStandard \u00A7f(for Rangers)"), true);
										CreracesMod.queueServerWork(20, () -> {
											itemstack.m_41784_().m_128347_("mode", 0);
										});
									}
								}
							} else if (((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:rogue_powder")))) {
								// Same toggle, restricted to the rogue subtag.
								if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_rogue")))) {
									if (itemstack.m_41784_().m_128459_("mode") == 0.0) {
										entityiterator.getPersistentData().m_128347_("mode", 1);
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("Mode: \u00A7bFollow \u00A7f(for Rogues)"), true);
										CreracesMod.queueServerWork(20, () -> {
											itemstack.m_41784_().m_128347_("mode", 1);
										});
									} else {
										entityiterator.getPersistentData().m_128347_("mode", 0);
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("Mode: \u00A7aStandard \u00A7f(for Rogues)"), true);
										CreracesMod.queueServerWork(20, () -> {
											itemstack.m_41784_().m_128347_("mode", 0);
										});
									}
								}
							} else if (((entity instanceof LivingEntity _entGetArmor) ? _entGetArmor.m_21206_() : ItemStack.f_41583_).m_204117_(ItemTags.create(ResourceLocation.parse("creraces:titan_powder")))) {
								// Same toggle, restricted to the titan subtag.
								if (entityiterator.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, ResourceLocation.parse("creraces:undead_summon_titan")))) {
									if (itemstack.m_41784_().m_128459_("mode") == 0.0) {
										entityiterator.getPersistentData().m_128347_("mode", 1);
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("Mode: \u00A7bFollow \u00A7f(for Titans)"), true);
										CreracesMod.queueServerWork(20, () -> {
											itemstack.m_41784_().m_128347_("mode", 1);
										});
									} else {
										entityiterator.getPersistentData().m_128347_("mode", 0);
										if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
											_player.m_5661_(Component.m_237113_("Mode: \u00A7aStandard \u00A7f(for Titans)"), true);
										CreracesMod.queueServerWork(20, () -> {
											itemstack.m_41784_().m_128347_("mode", 0);
										});
									}
								}
							} else {
								// No powder tag matched, so every qualifying summon is toggled
								// whatever its subtag.
								if (itemstack.m_41784_().m_128459_("mode") == 0.0) {
									entityiterator.getPersistentData().m_128347_("mode", 1);
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_("Mode: \u00A7bFollow \u00A7f(for All)"), true);
									CreracesMod.queueServerWork(20, () -> {
										itemstack.m_41784_().m_128347_("mode", 1);
									});
								} else {
									entityiterator.getPersistentData().m_128347_("mode", 0);
									if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
										_player.m_5661_(Component.m_237113_("Mode: \u00A7aStandard \u00A7f(for All)"), true);
									CreracesMod.queueServerWork(20, () -> {
										itemstack.m_41784_().m_128347_("mode", 0);
									});
								}
							}
						}
					}
				}
			}
		} else if (!(entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new).IsRace == 1.0)) {
			// Reached whenever IsRace is not 1.0. A caller with IsRace 1.0 for whom m_6144_ is
			// false gets no message and no change at all.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("You can't seem figure out how to use it..."), true);
		}
	}
}
