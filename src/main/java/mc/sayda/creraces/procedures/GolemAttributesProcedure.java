/*
 * Applies the Golem race's skill bonuses as permanent attribute modifiers, and awards the
 * creraces:goal_golem advancement once all four skills reach 8. It acts only on entities whose
 * IsRace variable is 8. Each of the five attributes gets its own modifier with a fixed,
 * name-derived UUID. A modifier is added only when the attribute does not already hold one with
 * that UUID, so calling this again does not stack copies. Every skill level is read fresh from the
 * slot-0 item of the player's open MenuAccessor menu, so the results depend on that menu being
 * open when this runs.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeMod;

public class GolemAttributesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Skill levels are read from the tag of the item in slot 0 of the open race menu
		if ((entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).IsRace == 8) {
			// The UUID is a name-based (MD5) UUID of the string creraces:race_health, so every
			// call builds the same id; that is what lets the presence check find a modifier added
			// earlier. The amount is skill3Level times 2, applied as ADDITION, so level 5 adds 10.
			// When the entity is not a player or no MenuAccessor menu is open, the empty stack is
			// read instead. A missing key reads as 0, so the amount is 0.
			if (!((LivingEntity) entity).m_21051_(Attributes.f_22276_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_health").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
					(entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu0 ? _menu0.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill3Level") * 2, AttributeModifier.Operation.ADDITION)))
				((LivingEntity) entity).m_21051_(Attributes.f_22276_)
						.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_health").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
								(entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu1 ? _menu1.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill3Level") * 2,
								AttributeModifier.Operation.ADDITION));
			// The modifier keyed by creraces:race_swim uses skill4Level times 0.2, so level 8
			// gives 1.6. The same skill also drives the speed modifier further down.
			if (!((LivingEntity) entity).m_21051_(ForgeMod.SWIM_SPEED.get()).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_swim").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
					((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu4 ? _menu4.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")) * 0.2, AttributeModifier.Operation.ADDITION)))
				((LivingEntity) entity).m_21051_(ForgeMod.SWIM_SPEED.get()).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_swim").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu5 ? _menu5.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")) * 0.2, AttributeModifier.Operation.ADDITION));
			// The modifier keyed by creraces:race_attack uses skill1Level unscaled, one point per
			// level.
			if (!((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_attack").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
					(entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu8 ? _menu8.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill1Level"), AttributeModifier.Operation.ADDITION)))
				((LivingEntity) entity).m_21051_(Attributes.f_22281_)
						.m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_attack").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
								(entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu9 ? _menu9.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill1Level"), AttributeModifier.Operation.ADDITION));
			// The modifier keyed by creraces:race_speed uses skill4Level times 0.01, so level 8
			// adds 0.08.
			if (!((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_speed").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
					(entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu12 ? _menu12.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill4Level") * 0.01, AttributeModifier.Operation.ADDITION)))
				((LivingEntity) entity).m_21051_(Attributes.f_22279_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_speed").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)),
						"modifier", ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu13 ? _menu13.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")) * 0.01, AttributeModifier.Operation.ADDITION));
			// The modifier keyed by creraces:race_armor uses skill2Level times 2, so level 3 adds
			// 6.
			if (!((LivingEntity) entity).m_21051_(Attributes.f_22284_).m_22109_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_armor").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
					(entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu16 ? _menu16.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill2Level") * 2, AttributeModifier.Operation.ADDITION)))
				((LivingEntity) entity).m_21051_(Attributes.f_22284_).m_22125_(new AttributeModifier(UUID.nameUUIDFromBytes(ResourceLocation.parse(("creraces:race_armor").toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)), "modifier",
						((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu17 ? _menu17.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill2Level")) * 2, AttributeModifier.Operation.ADDITION));
			// The goal needs every one of skill1Level to skill4Level to be at least 8. Each is
			// read again from the menu item, so with no menu open all four read 0 and this test
			// fails.
			if (((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu20 ? _menu20.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill1Level")) >= 8
					&& ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu22 ? _menu22.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill2Level")) >= 8
					&& ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu24 ? _menu24.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill3Level")) >= 8
					&& ((entity instanceof Player _plrSlotItem && _plrSlotItem.f_36096_ instanceof CreracesModMenus.MenuAccessor _menu26 ? _menu26.getSlots().get(0).m_7993_() : ItemStack.f_41583_).m_41784_().m_128459_("skill4Level")) >= 8) {
				// Skips the award when the player's progress on creraces:goal_golem is already
				// done. An entity that is not a ServerPlayer also passes this test, but the next
				// check filters it out.
				if (!(entity instanceof ServerPlayer _plr0 && _plr0.m_9236_() instanceof ServerLevel
						&& _plr0.m_8960_().m_135996_(_plr0.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:goal_golem"))).m_8193_())) {
					if (entity instanceof ServerPlayer _player) {
						Advancement _adv = _player.f_8924_.m_129889_().m_136041_(ResourceLocation.parse("creraces:goal_golem"));
						AdvancementProgress _ap = _player.m_8960_().m_135996_(_adv);
						if (!_ap.m_8193_()) {
							// Awarding each remaining criterion completes the advancement.
							// Criteria already earned are not in this list, so none is awarded
							// twice.
							for (String criteria : _ap.m_8219_())
								_player.m_8960_().m_135988_(_adv, criteria);
						}
					}
				}
			}
		}
	}
}
