// Stand-in for the game's Attribute: a named numeric property with a default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final String descriptionId;
	private final double defaultValue;
	private boolean syncable;

	protected Attribute(String descriptionId, double defaultValue) {
		this.descriptionId = descriptionId;
		this.defaultValue = defaultValue;
	}

	public double getDefaultValue() {
		return defaultValue;
	}

	/** Limits a value to what the attribute allows; unbounded here. */
	public double sanitizeValue(double value) {
		return value;
	}

	// setSyncable
	public Attribute m_22084_(boolean syncable) {
		this.syncable = syncable;
		return this;
	}

	/** Whether the game's attribute packets carry it to the client. */
	public boolean isClientSyncable() {
		return syncable;
	}

	@Override
	public String toString() {
		return descriptionId;
	}
}
