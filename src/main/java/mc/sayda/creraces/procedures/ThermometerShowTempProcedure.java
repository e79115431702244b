/*
 * Returns true only when the entity is a player carrying a THERMOMETER item in any of its
 * inventory lists and its capability's ShowRaceOverlay flag is on; hasEntityInInventory does the
 * item search.
 */
package mc.sayda.creraces.procedures;

import com.google.common.collect.ImmutableList;

import java.util.List;

import mc.sayda.creraces.init.CreracesModItems;
import mc.sayda.creraces.network.CreracesModVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ThermometerShowTempProcedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        // The item search runs first, so the capability is read only when a thermometer is found.
        // A missing capability falls back to a default PlayerVariables.
        return hasEntityInInventory(entity, new ItemStack(CreracesModItems.THERMOMETER.get())) && (entity.getCapability(CreracesModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElseGet(CreracesModVariables.PlayerVariables::new)).ShowRaceOverlay;
    }

    private static boolean hasEntityInInventory(Entity _ent, ItemStack itemstack) {
        if (_ent instanceof Player _player) {
            Inventory _inv = _player.m_150109_();
            // Streams the inventory's three lists as one, skips empty stacks, and compares each
            // other stack with a fresh one-item thermometer stack, stopping at the first match.
            return ImmutableList.of(_inv.f_35974_, _inv.f_35975_, _inv.f_35976_).stream().flatMap(List::stream).anyMatch(stack -> !stack.m_41619_() && ItemStack.m_41656_(stack, itemstack));
        } else {
            return false;
        }
    }
}
