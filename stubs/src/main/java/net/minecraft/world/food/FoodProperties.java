// Stand-in for the game's FoodProperties: how much an eaten item feeds.
package net.minecraft.world.food;

public class FoodProperties {
	private final int nutrition;
	private final float saturationModifier;
	private final boolean alwaysEat;

	public FoodProperties(int nutrition, float saturationModifier) {
		this(nutrition, saturationModifier, false);
	}

	/** Food that can be eaten even when the eater is not hungry (as drinks are). */
	public FoodProperties(int nutrition, float saturationModifier, boolean alwaysEat) {
		this.nutrition = nutrition;
		this.saturationModifier = saturationModifier;
		this.alwaysEat = alwaysEat;
	}

	public boolean canAlwaysEat() {
		return alwaysEat;
	}

	/** getNutrition */
	public int m_38744_() {
		return nutrition;
	}

	/** getSaturationModifier */
	public float m_38745_() {
		return saturationModifier;
	}
}
