// Stand-in for the game's SavedData: world data kept in a DimensionDataStorage, with a dirty flag
// set when it changed and must be saved.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
	private boolean dirty;

	// save: writes the data into the tag and returns it
	public abstract CompoundTag m_7176_(CompoundTag tag);

	// setDirty
	public void m_77762_() {
		dirty = true;
	}

	public boolean isDirty() {
		return dirty;
	}

	/** Saved form of the data; clears the dirty flag. */
	public CompoundTag save() {
		dirty = false;
		return m_7176_(new CompoundTag());
	}
}
