// Stand-in for the game's LivingEntity: health, effects, attributes and equipment.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private boolean fallFlying;
	private int arrowCount;
	private int stingerCount;
	private int invulnerableTime;
	private float lastHurt;

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		attributes = DefaultAttributes.createMap(type);
		health = m_21233_();
	}

	// ---- attributes

	// getAttribute: null when the entity lacks it
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.m_22146_(attribute);
	}

	// getAttributes
	public AttributeMap m_21204_() {
		return attributes;
	}

	// ---- health and damage

	// getHealth / setHealth / getMaxHealth
	public float m_21223_() {
		return health;
	}

	public void m_21153_(float health) {
		this.health = Math.max(0.0F, Math.min(health, m_21233_()));
	}

	public float m_21233_() {
		return (float) m_21051_(Attributes.f_22276_).m_22135_();
	}

	@Override
	public boolean m_6084_() {
		return super.m_6084_() && health > 0.0F;
	}

	/** Whether this entity ignores the source: invulnerable entities ignore all but /kill and the void. */
	protected boolean isInvulnerableTo(DamageSource source) {
		return isInvulnerable() && !bypassesInvulnerability(source);
	}

	protected static boolean bypassesInvulnerability(DamageSource source) {
		return source.m_276093_(damageTypeKey("generic_kill")) || source.m_276093_(damageTypeKey("out_of_world"));
	}

	// hurt: takes the amount from health; at zero the entity dies. For 10 ticks after a hit
	// (invulnerableTime above 10) a new hit only deals what it exceeds the last one by, as in the game;
	// a hit is weighed before its damage is dealt, so one made while it is dealt is weighed against it.
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		// Fire Resistance does not block fire damage here, unlike the game.
		if (m_9236_().m_5776_() || isRemoved() || health <= 0.0F || isInvulnerableTo(source))
			return false;
		if (invulnerableTime > 10 && !bypassesInvulnerability(source)) {
			if (amount <= lastHurt)
				return false;
			float more = amount - lastHurt;
			lastHurt = amount;
			actuallyHurt(source, more);
		} else {
			lastHurt = amount;
			invulnerableTime = 20;
			actuallyHurt(source, amount);
		}
		return true;
	}

	/**
	 * Forge's hurt event (a listener canceling it takes the hit away, one may change its amount), then
	 * the health goes down; at zero Forge's death event fires and the entity dies.
	 */
	protected void actuallyHurt(DamageSource source, float amount) {
		LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(event) || health <= 0.0F)
			return;
		// No reduction by armor, Resistance or absorption and no Forge damage event here, unlike
		// the game.
		m_21153_(health - event.getAmount());
		if (health <= 0.0F) {
			// Canceling the death event has no effect here; in the game it keeps the entity alive.
			MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
			die(source);
		}
	}

	/** Called once when health reaches zero; a dead non-player entity leaves its level. */
	protected void die(DamageSource source) {
		// Leaves at once, with no loot; the game drops loot and removes the entity after a 20-tick
		// death animation.
		m_146870_();
	}

	// kill
	@Override
	public void m_6074_() {
		m_6469_(damageSource("generic_kill"), Float.MAX_VALUE);
	}

	private static ResourceKey<net.minecraft.world.damagesource.DamageType> damageTypeKey(String name) {
		return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(name));
	}

	// ---- effects

	// addEffect: a stronger or longer instance replaces the current one
	public boolean m_7292_(MobEffectInstance instance) {
		// No Forge effect events or undead check here, and a replaced instance is dropped; the
		// game's update keeps it hidden beneath.
		MobEffect effect = instance.m_19544_();
		MobEffectInstance current = activeEffects.get(effect);
		if (current == null) {
			activeEffects.put(effect, instance);
			effect.m_6385_(this, attributes, instance.m_19564_());
			return true;
		}
		boolean stronger = instance.m_19564_() > current.m_19564_();
		boolean longer = instance.m_19564_() == current.m_19564_() && lasts(instance) > lasts(current);
		if (!stronger && !longer)
			return false;
		effect.m_6386_(this, attributes, current.m_19564_());
		activeEffects.put(effect, instance);
		effect.m_6385_(this, attributes, instance.m_19564_());
		return true;
	}

	private static long lasts(MobEffectInstance instance) {
		return instance.m_19557_() < 0 ? Long.MAX_VALUE : instance.m_19557_();
	}

	// hasEffect / getEffect
	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	// removeEffect
	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed == null)
			return false;
		effect.m_6386_(this, attributes, removed.m_19564_());
		return true;
	}

	// getActiveEffects
	public Collection<MobEffectInstance> m_21220_() {
		return activeEffects.values();
	}

	// removeAllEffects
	public boolean m_21219_() {
		boolean any = false;
		for (MobEffect effect : new ArrayList<>(activeEffects.keySet()))
			any |= m_21195_(effect);
		return any;
	}

	/** Each active effect applies its tick when due and counts down; expired ones are removed. */
	protected void tickEffects() {
		for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
			MobEffect effect = instance.m_19544_();
			if (activeEffects.get(effect) != instance)
				continue;
			if (instance.m_19557_() != 0 && effect.m_6584_(instance.m_19557_(), instance.m_19564_()))
				effect.m_6742_(this, instance.m_19564_());
			if (activeEffects.get(effect) == instance && !instance.tickDown()) {
				activeEffects.remove(effect);
				effect.m_6386_(this, attributes, instance.m_19564_());
			}
		}
	}

	// ---- equipment

	// getItemBySlot
	public ItemStack m_6844_(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	// getMainHandItem / getOffhandItem
	public ItemStack m_21205_() {
		return m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack m_21206_() {
		return m_6844_(EquipmentSlot.OFFHAND);
	}

	// setItemInHand
	public void m_21008_(InteractionHand hand, ItemStack stack) {
		setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	// getItemInHand
	public ItemStack m_21120_(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
	}

	// ---- using an item over time (eating, drinking)
	private InteractionHand usedHand;

	/** Starts using the item in the hand, as an item's use does for food. */
	public void startUsingItem(InteractionHand hand) {
		usedHand = hand;
	}

	public boolean isUsingItem() {
		return usedHand != null;
	}

	/** The use is done: the item finishes (food is eaten), Forge's finish event fires, and what it leaves goes back in the hand. */
	public void completeUsingItem() {
		InteractionHand hand = usedHand;
		usedHand = null;
		if (hand == null)
			return;
		ItemStack before = m_21120_(hand).m_41777_();
		LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, before, m_21120_(hand).m_41720_().m_5922_(m_21120_(hand), m_9236_(), this));
		MinecraftForge.EVENT_BUS.post(event);
		m_21008_(hand, event.getResultStack());
	}

	/** Eats the food: one of the stack is used up. */
	public ItemStack eat(Level level, ItemStack stack) {
		stack.m_41774_(1);
		return stack;
	}

	// ---- other state

	// isFallFlying
	public boolean m_21255_() {
		return fallFlying;
	}

	// setArrowCount / setStingerCount: arrows and stingers stuck in the body
	public void m_21321_(int count) {
		arrowCount = count;
	}

	public void m_21317_(int count) {
		stingerCount = count;
	}

	/** tick: forge's living tick event first (canceling it skips the tick), then the entity tick and effects. */
	@Override
	public void m_8119_() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		super.m_8119_();
		if (invulnerableTime > 0)
			invulnerableTime--;
		if (m_6084_())
			tickEffects();
	}
}
