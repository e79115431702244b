// Stand-in for the game's FoodData: a player's food level and saturation.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;

	/** Eating food: its nutrition and saturation are added, saturation no higher than the food level. */
	public void eat(FoodProperties food) {
		foodLevel = Math.min(foodLevel + food.m_38744_(), 20);
		saturationLevel = Math.min(saturationLevel + food.m_38744_() * food.m_38745_() * 2.0F, foodLevel);
	}

	// getFoodLevel / setFoodLevel
	public int m_38702_() {
		return foodLevel;
	}

	public void m_38705_(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	// getSaturationLevel / setSaturation
	public float m_38722_() {
		return saturationLevel;
	}

	public void m_38717_(float saturation) {
		this.saturationLevel = saturation;
	}
}
