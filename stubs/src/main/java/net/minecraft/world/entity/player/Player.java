// Stand-in for the game's Player: profile, inventory, abilities, food, item cooldowns and open menu.
package net.minecraft.world.entity.player;

import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	// inventoryMenu / containerMenu
	public final InventoryMenu f_36095_;
	public AbstractContainerMenu f_36096_;

	public Player(Level level, GameProfile gameProfile) {
		super(EntityType.f_20532_, level);
		this.gameProfile = gameProfile;
		this.uuid = gameProfile.getId();
		this.f_36095_ = new InventoryMenu(inventory, !level.m_5776_(), this);
		this.f_36096_ = f_36095_;
	}

	// getGameProfile
	public GameProfile m_36316_() {
		return gameProfile;
	}

	@Override
	public Component m_7755_() {
		return Component.m_237113_(gameProfile.getName());
	}

	// getInventory / getAbilities / getFoodData / getCooldowns
	public Inventory m_150109_() {
		return inventory;
	}

	public Abilities m_150110_() {
		return abilities;
	}

	public FoodData m_36324_() {
		return foodData;
	}

	public ItemCooldowns m_36335_() {
		return cooldowns;
	}

	// onUpdateAbilities: tells the client (see ServerPlayer)
	public void m_6885_() {
	}

	// displayClientMessage: shown by the client (see ServerPlayer)
	public void m_5661_(Component message, boolean actionBar) {
	}

	// closeContainer: back to the player's own inventory menu
	public void m_6915_() {
		f_36096_ = f_36095_;
	}

	// drop: throws the stack forward from the eyes; the item entity joins a server level
	public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
		if (stack.m_41619_())
			return null;
		// includeThrowerName is ignored; the game records the thrower when it is true.
		ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
		item.m_32010_(40);
		Vec3 look = m_20154_();
		item.m_20256_(new Vec3(look.f_82479_ * 0.3, look.f_82480_ * 0.3 + 0.1, look.f_82481_ * 0.3));
		if (!m_9236_().m_5776_())
			m_9236_().m_7967_(item);
		return item;
	}

	// equipment lives in the inventory
	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		if (slot == EquipmentSlot.MAINHAND)
			return inventory.getSelected();
		if (slot == EquipmentSlot.OFFHAND)
			return inventory.f_35976_.get(0);
		return inventory.f_35975_.get(slot.getIndex());
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		if (slot == EquipmentSlot.MAINHAND)
			inventory.f_35974_.set(inventory.selected, stack);
		else if (slot == EquipmentSlot.OFFHAND)
			inventory.f_35976_.set(0, stack);
		else
			inventory.f_35975_.set(slot.getIndex(), stack);
	}

	@Override
	protected boolean isInvulnerableTo(DamageSource source) {
		return super.isInvulnerableTo(source) || abilities.invulnerable && !bypassesInvulnerability(source);
	}

	/** Whether the player may eat the food now: when hungry, or always for some food. */
	public boolean canEat(boolean alwaysEat) {
		// The game also lets an invulnerable player always eat.
		return alwaysEat || foodData.m_38702_() < 20;
	}

	/** Eating feeds the player, then uses up one of the stack. */
	@Override
	public ItemStack eat(Level level, ItemStack stack) {
		foodData.eat(stack.m_41720_().m_41473_());
		return super.eat(level, stack);
	}

	/** Attacks the target with the main hand: a player's hit for the value of its attack damage attribute. */
	public boolean attack(Entity target) {
		// Always full damage; the game scales by attack cooldown and adds crits and sweeps.
		return target.m_6469_(new DamageSource(DamageTypes.holder(DamageTypes.f_268464_), this), (float) m_21051_(Attributes.f_22281_).m_22135_());
	}

	/** A dead player drops what it carries (the game's keepInventory rule is off) and stays in its level until it respawns. */
	@Override
	protected void die(DamageSource source) {
		for (List<ItemStack> list : List.of(inventory.f_35974_, inventory.f_35975_, inventory.f_35976_))
			for (int i = 0; i < list.size(); i++) {
				// Each stack goes forward; the game scatters death drops in random directions.
				m_36176_(list.get(i), true);
				list.set(i, ItemStack.f_41583_);
			}
	}

	/** tick: forge's player tick events around the living tick; item cooldowns count down. */
	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		cooldowns.tick();
		inventory.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
