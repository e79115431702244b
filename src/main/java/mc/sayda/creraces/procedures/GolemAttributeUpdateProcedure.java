/*
 * Reads the core item held in slot 0 of the player's open menu and stores which of the five cores
 * it is, along with its four skill levels, in the player's variables, then syncs them. After that
 * it strips the five race attribute modifiers and runs GolemAttributesProcedure last, so that
 * procedure adds its bonuses to an entity with none of them left.
 */
package mc.sayda.creraces.procedures;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.init.CreracesModMenus;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.ForgeMod;

/**
 * After a rank-up, shows the core's four skill levels (TempValue1-4, and the core as RaceString
 * "core1".."core5" for the level labels) and applies the golem's skill bonuses again from them.
 */
public class GolemAttributeUpdateProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Anyone who is not a player, or whose open menu is not a MenuAccessor, gets the empty
		// stack, which matches no core, so their variables stay untouched.
		ItemStack core = entity instanceof Player _plr && _plr.f_36096_ instanceof CreracesModMenus.MenuAccessor _mnu ? _mnu.getSlots().get(0).m_7993_() : ItemStack.f_41583_;
		Item[] cores = {CreracesModItems.CORE_1.get(), CreracesModItems.CORE_2.get(), CreracesModItems.CORE_3.get(), CreracesModItems.CORE_4.get(), CreracesModItems.CORE_5.get()};
		for (int i = 0; i < cores.length; i++) {
			if (core.m_41720_() == cores[i]) {
				// The array index picks the label, so CORE_3 at index 2 gives "core3".
				final String _setval = "core" + (i + 1);
				entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.RaceString = _setval;
					capability.TempValue1 = core.m_41784_().m_128459_("skill1Level");
					capability.TempValue2 = core.m_41784_().m_128459_("skill2Level");
					capability.TempValue3 = core.m_41784_().m_128459_("skill3Level");
					capability.TempValue4 = core.m_41784_().m_128459_("skill4Level");
					// The sync runs once, after all five values are set, so the client never sees
					// a partial update.
					capability.syncPlayerVariables(entity);
				});
			}
		}
		// GolemAttributesProcedure adds each bonus only while its modifier is absent, so the old
		// ones go first.
		if (entity instanceof LivingEntity _entity) {
			remove(_entity, Attributes.f_22276_, "creraces:race_health");
			remove(_entity, ForgeMod.SWIM_SPEED.get(), "creraces:race_swim");
			remove(_entity, Attributes.f_22281_, "creraces:race_attack");
			remove(_entity, Attributes.f_22279_, "creraces:race_speed");
			remove(_entity, Attributes.f_22284_, "creraces:race_armor");
		}
		GolemAttributesProcedure.execute(entity);
	}

	private static void remove(LivingEntity entity, Attribute attribute, String key) {
		// Entities without this attribute are skipped. The UUID is a name-based hash of the
		// lowercased, parsed key, so a given key yields the same UUID on every call.
		if (entity.m_21051_(attribute) != null)
			entity.m_21051_(attribute).m_22120_(UUID.nameUUIDFromBytes(ResourceLocation.parse(key.toLowerCase(Locale.ENGLISH)).toString().getBytes(StandardCharsets.UTF_8)));
	}
}
