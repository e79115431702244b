// Stand-in for the game's DefaultAttributes: each living entity type's attributes and base values,
// plus the extras mods add through Forge's EntityAttributeModificationEvent.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.ForgeMod;

public class DefaultAttributes {
	private static final Map<EntityType<?>, Map<Attribute, Double>> EXTRAS = new HashMap<>();

	// hasSupplier: whether the type has a default attribute set
	public static boolean m_22301_(EntityType<?> type) {
		// Only the player here; the game has sets for all living types.
		return type == EntityType.f_20532_;
	}

	public static void addExtra(EntityType<?> type, Attribute attribute) {
		EXTRAS.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(attribute, attribute.getDefaultValue());
	}

	/** A new attribute map for an entity of the type: the vanilla set of its kind plus the extras. */
	public static AttributeMap createMap(EntityType<?> type) {
		Map<Attribute, Double> values = livingAttributes();
		if (type == EntityType.f_20532_) {
			values.put(Attributes.f_22281_, 1.0);
			values.put(Attributes.f_22279_, 0.1);
			values.put(Attributes.f_22283_, Attributes.f_22283_.getDefaultValue());
			values.put(Attributes.f_22282_, Attributes.f_22282_.getDefaultValue());
			values.put(Attributes.f_22286_, Attributes.f_22286_.getDefaultValue());
			put(values, ForgeMod.BLOCK_REACH.get());
			put(values, ForgeMod.ENTITY_REACH.get());
		}
		// Otherwise living defaults, unlike the game's zombie set.
		if (type == EntityType.ZOMBIE)
			values.put(Attributes.f_22281_, 3.0); // a zombie's melee damage
		values.putAll(EXTRAS.getOrDefault(type, Map.of()));
		return new AttributeMap(values);
	}

	private static Map<Attribute, Double> livingAttributes() {
		Map<Attribute, Double> values = new LinkedHashMap<>();
		put(values, Attributes.f_22276_);
		put(values, Attributes.f_22279_);
		put(values, Attributes.f_22284_);
		put(values, Attributes.f_22285_);
		put(values, ForgeMod.SWIM_SPEED.get());
		put(values, ForgeMod.STEP_HEIGHT_ADDITION.get());
		return values;
	}

	private static void put(Map<Attribute, Double> values, Attribute attribute) {
		values.put(attribute, attribute.getDefaultValue());
	}
}
