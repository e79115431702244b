// Stand-in for the game's RangedAttribute: an attribute whose value is clamped to [min, max].
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
	private final double minValue;
	private final double maxValue;

	public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
		super(descriptionId, defaultValue);
		this.minValue = minValue;
		this.maxValue = maxValue;
		if (minValue > maxValue)
			throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
		// The game splits this check, with separate messages for a default below the minimum and
		// above the maximum.
		if (defaultValue < minValue || defaultValue > maxValue)
			throw new IllegalArgumentException("Default value must lie between the minimum and the maximum");
	}

	@Override
	public double sanitizeValue(double value) {
		if (Double.isNaN(value))
			return minValue;
		return Math.max(minValue, Math.min(maxValue, value));
	}
}
