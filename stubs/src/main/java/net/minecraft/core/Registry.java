// Stand-in for the game's registry: ids mapped to values, kept in registration order.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	protected final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

	public void register(ResourceLocation id, T value) {
		entries.put(id, value);
	}

	public T m_7745_(ResourceLocation id) {
		// Gives null for an unknown id, while the game's item and block registries give their
		// default entry, air.
		return entries.get(id);
	}

	public ResourceLocation m_7981_(T value) {
		for (Map.Entry<ResourceLocation, T> e : entries.entrySet())
			if (e.getValue() == value)
				return e.getKey();
		return null;
	}

	public Optional<T> getOptional(ResourceLocation id) {
		return Optional.ofNullable(entries.get(id));
	}

	public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
		T value = entries.get(key.m_135782_());
		if (value == null)
			throw new IllegalStateException("Missing key " + key);
		return new Holder.Reference<>(key, value);
	}
}
