// Stand-in for the game's AttributeMap: the attribute instances a living entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	/** One instance per attribute, starting from the given base values. */
	public AttributeMap(Map<Attribute, Double> baseValues) {
		baseValues.forEach((attribute, base) -> {
			AttributeInstance instance = new AttributeInstance(attribute);
			instance.m_22100_(base);
			instances.put(attribute, instance);
		});
	}

	/** The instances of attributes that the game syncs to the client. */
	public List<AttributeInstance> syncableInstances() {
		return instances.values().stream().filter(i -> i.getAttribute().isClientSyncable()).toList();
	}

	// hasAttribute
	public boolean m_22171_(Attribute attribute) {
		return instances.containsKey(attribute);
	}

	// getInstance: null when the entity lacks the attribute
	public AttributeInstance m_22146_(Attribute attribute) {
		return instances.get(attribute);
	}
}
