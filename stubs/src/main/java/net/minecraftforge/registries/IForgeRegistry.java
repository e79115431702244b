// Stand-in for Forge's registry view: a game registry looked up by id or by value.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> extends Registry<T> {
	private final ResourceKey<Registry<T>> key;

	public IForgeRegistry(String name) {
		key = ResourceKey.m_135788_(new ResourceLocation(name));
	}

	public ResourceKey<Registry<T>> getRegistryKey() {
		return key;
	}

	public T getValue(ResourceLocation id) {
		return m_7745_(id);
	}

	public ResourceLocation getKey(T value) {
		return m_7981_(value);
	}

	public boolean containsKey(ResourceLocation id) {
		return entries.containsKey(id);
	}

	public java.util.Collection<T> getValues() {
		return entries.values();
	}
}
