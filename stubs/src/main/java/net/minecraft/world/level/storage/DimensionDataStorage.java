// Stand-in for the game's DimensionDataStorage: a level's saved data by name. Data saved with
// saveAll() is kept as tags and loaded again by the next computeIfAbsent of that name.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved = new HashMap<>();

	// computeIfAbsent: the loaded data of that name, else loaded from its saved tag, else new
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		T data = (T) cache.get(name);
		if (data == null) {
			CompoundTag tag = saved.get(name);
			data = tag != null ? load.apply(tag) : create.get();
			cache.put(name, data);
		}
		return data;
	}

	/** Saves every dirty data as a tag, as the game does when the world is saved. */
	public void saveAll() {
		cache.forEach((name, data) -> {
			if (data.isDirty())
				saved.put(name, data.save());
		});
	}

	/** Drops the loaded objects (as on a restart), so the next lookup loads the saved tags. */
	public void unloadAll() {
		cache.clear();
	}
}
