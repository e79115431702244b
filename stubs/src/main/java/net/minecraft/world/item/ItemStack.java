// Stand-in for the game's ItemStack: an item with a count, damage and an NBT tag.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY

	private final Item item;
	private int count;
	private int damage;
	private CompoundTag tag;
	private final Map<Enchantment, Integer> enchantments = new HashMap<>();

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	/** isEmpty */
	public boolean m_41619_() {
		return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
	}

	/** getItem: air for an empty stack. */
	public Item m_41720_() {
		return m_41619_() ? Items.AIR : item;
	}

	/** is: whether the item is in the tag. */
	public boolean m_204117_(TagKey<Item> tag) {
		return tag.contains(m_41720_());
	}

	/** getCount: 0 for an empty stack. */
	public int m_41613_() {
		return m_41619_() ? 0 : count;
	}

	/** setCount */
	public void m_41764_(int count) {
		this.count = count;
	}

	/** shrink */
	public void m_41774_(int amount) {
		m_41764_(count - amount);
	}

	/** getMaxStackSize */
	public int m_41741_() {
		return m_41720_().getMaxStackSize();
	}

	/** isStackable: more than one fits and the item takes no damage. */
	public boolean m_41753_() {
		return m_41741_() > 1 && !isDamageableItem();
	}

	/** copy: the empty stack for an empty stack. */
	public ItemStack m_41777_() {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		copy.damage = damage;
		copy.tag = tag == null ? null : tag.copy();
		copy.enchantments.putAll(enchantments);
		return copy;
	}

	/** save: the item's id, count, damage, enchantments (id to level) and tag. */
	public CompoundTag m_41739_(CompoundTag saved) {
		saved.m_128359_("id", ForgeRegistries.ITEMS.getKey(m_41720_()).toString());
		saved.m_128347_("Count", m_41613_());
		saved.m_128347_("Damage", damage);
		CompoundTag levels = new CompoundTag();
		enchantments.forEach((enchantment, level) -> levels.m_128347_(ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString(), level));
		saved.m_128365_("Enchantments", levels);
		if (tag != null)
			saved.m_128365_("tag", tag.copy());
		return saved;
	}

	/** of: the stack that {@link #m_41739_} saved. */
	public static ItemStack m_41712_(CompoundTag saved) {
		ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id"))), (int) saved.m_128459_("Count"));
		stack.damage = (int) saved.m_128459_("Damage");
		CompoundTag levels = saved.m_128469_("Enchantments");
		levels.m_128431_().forEach(id -> stack.enchantments.put(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(id)), (int) levels.m_128459_(id)));
		if (saved.m_128441_("tag"))
			stack.tag = saved.m_128469_("tag").copy();
		return stack;
	}

	/** isSameItem */
	public static boolean m_41656_(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_();
	}

	/** getTag: null while the stack has none */
	public CompoundTag m_41783_() {
		return tag;
	}

	/** getOrCreateTag */
	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	// enchant: the stack carries the enchantment at the level
	public void m_41663_(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	/** The level of the enchantment on the stack, 0 when it has none. */
	public int enchantmentLevel(Enchantment enchantment) {
		return m_41619_() ? 0 : enchantments.getOrDefault(enchantment, 0);
	}

	/** getHoverName: the item's name (a translation key, as no language is loaded). */
	public Component m_41611_() {
		return Component.m_237115_(m_41720_().getDescriptionId());
	}

	private boolean isDamageableItem() {
		return !m_41619_() && item.getMaxDamage() > 0;
	}

	/** getDamageValue */
	public int m_41773_() {
		return damage;
	}

	/** setDamageValue */
	public void m_41721_(int damage) {
		this.damage = Math.max(0, damage);
	}

	/** hurt: adds damage to a damageable item; true when that breaks it. */
	public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
		if (!isDamageableItem() || amount <= 0)
			return false;
		m_41721_(damage + amount);
		return damage >= item.getMaxDamage();
	}

	@Override
	public String toString() {
		return m_41613_() + " " + m_41720_();
	}
}
