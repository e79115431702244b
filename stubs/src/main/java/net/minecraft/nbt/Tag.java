// Stand-in for the game's NBT tag type; CompoundTag is the only kind built here.
package net.minecraft.nbt;

public interface Tag {
}
