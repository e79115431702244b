// Stand-in for Forge's IPlantable: a block that is planted on another (saplings, crops).
package net.minecraftforge.common;

/**
 * Empty here; Forge's declares getPlant and getPlantType.
 */
public interface IPlantable {
}
