/*
 * Defines the Dragonborn section of a Forge common config. Passive cooldown, HP, height and width
 * are shared by the Fire, Water, Earth and Air variants, while each variant gets its own enable
 * switch and four ability cooldowns. Everything is defined inside one push/pop pair in the static
 * block and then built into SPEC. The public ConfigValue fields are the handles other code reads.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Dragonborn

public class DragonbornCommonConfiguration {
	/**
	 * BUILDER is declared above the static block, so its initializer runs first. Moving it below
	 * the block would leave it null when the block calls push.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	/**
	 * There is only one passive and one set of HP and size modifiers, so all four elements share
	 * them.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> DRAGONBORNPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> DRAGONBORNHP;
	public static final ForgeConfigSpec.ConfigValue<Double> DRAGONBORNHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> DRAGONBORNWIDTH;

	public static final ForgeConfigSpec.ConfigValue<Boolean> FIREALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> FIREA1;
	public static final ForgeConfigSpec.ConfigValue<Double> FIREA2;
	public static final ForgeConfigSpec.ConfigValue<Double> FIREA3;
	public static final ForgeConfigSpec.ConfigValue<Double> FIREA4;

	public static final ForgeConfigSpec.ConfigValue<Boolean> WATERALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> WATERA1;
	public static final ForgeConfigSpec.ConfigValue<Double> WATERA2;
	public static final ForgeConfigSpec.ConfigValue<Double> WATERA3;
	public static final ForgeConfigSpec.ConfigValue<Double> WATERA4;

	public static final ForgeConfigSpec.ConfigValue<Boolean> EARTHALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> EARTHA1;
	public static final ForgeConfigSpec.ConfigValue<Double> EARTHA2;
	public static final ForgeConfigSpec.ConfigValue<Double> EARTHA3;
	public static final ForgeConfigSpec.ConfigValue<Double> EARTHA4;

	public static final ForgeConfigSpec.ConfigValue<Boolean> AIRALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> AIRA1;
	public static final ForgeConfigSpec.ConfigValue<Double> AIRA2;
	public static final ForgeConfigSpec.ConfigValue<Double> AIRA3;
	public static final ForgeConfigSpec.ConfigValue<Double> AIRA4;

	static {
		BUILDER.push("Dragonborn");
		// Shared by all four Dragonborn variants
		DRAGONBORNPASSIVE = BUILDER.comment("Dragonborn Passive cooldown (600.0)").define("DragonbornPassive", 600D);
		DRAGONBORNHP = BUILDER.comment("Dragonborn HP Modifier (4.0)").define("DragonbornHP", 4D);
		DRAGONBORNHEIGHT = BUILDER.comment("Dragonborn Height Modifier (0.1)").define("DragonbornHeight", 0.1D);
		DRAGONBORNWIDTH = BUILDER.comment("Dragonborn Width Modifier (0.1)").define("DragonbornWidth", 0.1D);
		// Fire Dragonborn
		FIREALLOW = BUILDER.comment("Allow the Fire Dragonborn? (True)").define("FireAllow", true);
		// A1 defaults to 400 and A2 to 600 for every element. The number in each comment string
		// repeats the default and has to be edited along with it.
		FIREA1 = BUILDER.comment("Fire Dragonborn A1 cooldown (400.0)").define("FireA1", 400D);
		FIREA2 = BUILDER.comment("Fire Dragonborn A2 cooldown (600.0)").define("FireA2", 600D);
		// A3 and A4 default to 0 for all four elements.
		FIREA3 = BUILDER.comment("Fire Dragonborn A3 cooldown (0.0)").define("FireA3", 0D);
		FIREA4 = BUILDER.comment("Fire Dragonborn A4 cooldown (0.0)").define("FireA4", 0D);
		// Water Dragonborn
		WATERALLOW = BUILDER.comment("Allow the Water Dragonborn? (True)").define("WaterAllow", true);
		WATERA1 = BUILDER.comment("Water Dragonborn A1 cooldown (400.0)").define("WaterA1", 400D);
		WATERA2 = BUILDER.comment("Water Dragonborn A2 cooldown (600.0)").define("WaterA2", 600D);
		WATERA3 = BUILDER.comment("Water Dragonborn A3 cooldown (0.0)").define("WaterA3", 0D);
		WATERA4 = BUILDER.comment("Water Dragonborn A4 cooldown (0.0)").define("WaterA4", 0D);
		// Earth Dragonborn
		EARTHALLOW = BUILDER.comment("Allow the Earth Dragonborn? (True)").define("EarthAllow", true);
		EARTHA1 = BUILDER.comment("Earth Dragonborn A1 cooldown (400.0)").define("EarthA1", 400D);
		EARTHA2 = BUILDER.comment("Earth Dragonborn A2 cooldown (600.0)").define("EarthA2", 600D);
		EARTHA3 = BUILDER.comment("Earth Dragonborn A3 cooldown (0.0)").define("EarthA3", 0D);
		EARTHA4 = BUILDER.comment("Earth Dragonborn A4 cooldown (0.0)").define("EarthA4", 0D);
		// Air Dragonborn
		AIRALLOW = BUILDER.comment("Allow the Air Dragonborn? (True)").define("AirAllow", true);
		AIRA1 = BUILDER.comment("Air Dragonborn A1 cooldown (400.0)").define("AirA1", 400D);
		AIRA2 = BUILDER.comment("Air Dragonborn A2 cooldown (600.0)").define("AirA2", 600D);
		AIRA3 = BUILDER.comment("Air Dragonborn A3 cooldown (0.0)").define("AirA3", 0D);
		AIRA4 = BUILDER.comment("Air Dragonborn A4 cooldown (0.0)").define("AirA4", 0D);
		// pop closes the Dragonborn table before build, so every key above ends up under it. Any
		// new entry has to be defined before this line.
		BUILDER.pop();
		SPEC = BUILDER.build();
	}
}
