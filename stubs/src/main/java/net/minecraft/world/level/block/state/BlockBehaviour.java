// Stand-in for the game's BlockBehaviour: a block's overridable behaviour, and the Properties it is built from.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) {
		this.properties = properties;
	}

	/** getLightBlock: how much light the block stops, 0 to 15 (a full opaque block stops 15). */
	public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
		// The game derives this from the block's shape, giving 1 to a non-solid block that stops
		// skylight; here occlusion alone decides.
		return properties.canOcclude ? 15 : 0;
	}

	/** rotate: the state turned by the rotation; unchanged unless a block says otherwise. */
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		return state;
	}

	public static class Properties {
		SoundType soundType = SoundType.STONE;
		float destroyTime;
		float explosionResistance;
		boolean requiresCorrectToolForDrops;
		MapColor mapColor = MapColor.NONE;
		NoteBlockInstrument instrument = NoteBlockInstrument.BASEDRUM;
		boolean ignitedByLava;
		boolean replaceable;
		boolean canOcclude = true;

		/** of */
		public static Properties m_284310_() {
			return new Properties();
		}

		/** sound */
		public Properties m_60918_(SoundType soundType) {
			this.soundType = soundType;
			return this;
		}

		/** strength: the same hardness and blast resistance. */
		public Properties m_60978_(float strength) {
			return m_60913_(strength, strength);
		}

		/** strength(destroyTime, explosionResistance) */
		public Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = Math.max(0.0F, explosionResistance);
			return this;
		}

		/** instabreak */
		public Properties m_60966_() {
			return m_60978_(0.0F);
		}

		/** requiresCorrectToolForDrops */
		public Properties m_60999_() {
			this.requiresCorrectToolForDrops = true;
			return this;
		}

		/** mapColor */
		public Properties m_284180_(MapColor mapColor) {
			this.mapColor = mapColor;
			return this;
		}

		/** instrument */
		public Properties m_280658_(NoteBlockInstrument instrument) {
			this.instrument = instrument;
			return this;
		}

		/** ignitedByLava */
		public Properties m_278183_() {
			this.ignitedByLava = true;
			return this;
		}

		/** replaceable */
		public Properties m_280170_() {
			this.replaceable = true;
			return this;
		}

		/** A block that light and sight pass through (air, glass). */
		public Properties noOcclusion() {
			this.canOcclude = false;
			return this;
		}
	}
}
