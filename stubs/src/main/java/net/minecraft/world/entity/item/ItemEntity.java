// Stand-in for the game's ItemEntity: an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
	private ItemStack item = ItemStack.f_41583_;
	private int pickupDelay;
	private boolean unlimitedLifetime;

	public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
		super(type, level);
	}

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		this(EntityType.ITEM, level);
		m_6034_(x, y, z);
		item = stack;
	}

	public ItemStack getItem() {
		return item;
	}

	// setPickUpDelay
	public void m_32010_(int ticks) {
		pickupDelay = ticks;
	}

	// setUnlimitedLifetime
	public void m_149678_() {
		unlimitedLifetime = true;
	}

	/**
	 * A player touches the item: once the pickup delay is over, Forge's pickup event fires, then as
	 * much of the stack as fits goes into the player's inventory; an emptied item is gone.
	 */
	public void playerTouch(Player player) {
		if (m_9236_().m_5776_() || pickupDelay > 0 || isRemoved())
			return;
		// A cancelled event still lets the pickup happen here, unlike Forge.
		MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this));
		player.m_150109_().m_36054_(item);
		if (item.m_41619_())
			m_146870_();
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (pickupDelay > 0)
			pickupDelay--;
	}
}
