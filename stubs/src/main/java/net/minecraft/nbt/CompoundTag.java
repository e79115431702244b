// Stand-in for the game's CompoundTag: named doubles, strings, booleans (bytes) and nested tags,
// read back with the game's defaults (0, "", false) when a key is missing or of another type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
	private static final byte BYTE = 1, DOUBLE = 6, STRING = 8, COMPOUND = 10;
	// Values are Byte, Double, String or CompoundTag.
	private final Map<String, Object> values = new LinkedHashMap<>();

	// putDouble
	public void m_128347_(String key, double value) {
		values.put(key, value);
	}

	// getDouble
	public double m_128459_(String key) {
		return values.get(key) instanceof Number n ? n.doubleValue() : 0;
	}

	// putString
	public void m_128359_(String key, String value) {
		values.put(key, value);
	}

	// getString
	public String m_128461_(String key) {
		return values.get(key) instanceof String s ? s : "";
	}

	// putBoolean: stored as a byte, like the game
	public void m_128379_(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	// getBoolean
	public boolean m_128471_(String key) {
		return values.get(key) instanceof Number n && n.byteValue() != 0;
	}

	// put: a nested tag; the tag it replaced, or null
	public Tag m_128365_(String key, Tag value) {
		return values.put(key, value) instanceof Tag old ? old : null;
	}

	// getCompound: a new empty tag when the key holds none
	public CompoundTag m_128469_(String key) {
		return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	// getAllKeys
	public java.util.Set<String> m_128431_() {
		return values.keySet();
	}

	// contains
	public boolean m_128441_(String key) {
		return values.containsKey(key);
	}

	/** A deep copy: nested tags are copied too. */
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
		return copy;
	}

	/** Writes the tag in a small binary form (type, name, value per entry, 0 at the end). */
	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Object> e : values.entrySet()) {
			Object v = e.getValue();
			out.writeByte(v instanceof Byte ? BYTE : v instanceof Double ? DOUBLE : v instanceof String ? STRING : COMPOUND);
			out.writeUTF(e.getKey());
			if (v instanceof Byte b)
				out.writeByte(b);
			else if (v instanceof Double d)
				out.writeDouble(d);
			else if (v instanceof String s)
				out.writeUTF(s);
			else
				((CompoundTag) v).write(out);
		}
		out.writeByte(0);
	}

	/** Reads a tag written by {@link #write}. */
	public static CompoundTag read(DataInput in) throws IOException {
		CompoundTag tag = new CompoundTag();
		for (byte type = in.readByte(); type != 0; type = in.readByte()) {
			String key = in.readUTF();
			tag.values.put(key, switch (type) {
				case BYTE -> in.readByte();
				case DOUBLE -> in.readDouble();
				case STRING -> in.readUTF();
				case COMPOUND -> read(in);
				default -> throw new IOException("Unknown tag type " + type);
			});
		}
		return tag;
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
