/*
 * Builds the Harpy's own Forge config spec under a single Harpy section. It holds whether the race
 * may be chosen, its passive and ability cooldowns, its body modifiers, an energy drain rate and
 * whether it may wear leg armor. All keys are defined between one push and pop, then SPEC is built
 * from them.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Harpy

public class HarpyCommonConfiguration {
	/**
	 * A separate builder keeps this spec independent of the general and other race specs.
	 */
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> HARPYALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYA1;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYA2;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYA3;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYA4;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYHP;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYWIDTH;
	public static final ForgeConfigSpec.ConfigValue<Double> HARPYDRAIN;
	public static final ForgeConfigSpec.ConfigValue<Boolean> LEGARMOR;

	static {
		// Every key below sits under the Harpy section, for example Harpy.HarpyA1 for the first
		// ability cooldown.
		BUILDER.push("Harpy");
		HARPYALLOW = BUILDER.comment("Allow the Harpy? (True)").define("HarpyAllow", true);
		HARPYPASSIVE = BUILDER.comment("Harpy Passive cooldown (20.0)").define("HarpyPassive", 500D);
		HARPYA1 = BUILDER.comment("Harpy A1 cooldown (480.0)").define("HarpyA1", 480D);
		HARPYA2 = BUILDER.comment("Harpy A2 cooldown (500.0)").define("HarpyA2", 500D);
		// Values are doubles defined with only a default, so no range applies and a zero or
		// negative cooldown loads as written.
		HARPYA3 = BUILDER.comment("Harpy A3 cooldown (0.0)").define("HarpyA3", 0D);
		HARPYA4 = BUILDER.comment("Harpy A4 cooldown (0.0)").define("HarpyA4", 0D);
		HARPYHP = BUILDER.comment("Harpy HP Modifier (-4.0)").define("HarpyHP", -4D);
		HARPYHEIGHT = BUILDER.comment("Harpy Height Modifier (-0.08)").define("HarpyHeight", -0.08D);
		HARPYWIDTH = BUILDER.comment("Harpy Width Modifier (-0.08)").define("HarpyWidth", -0.08D);
		HARPYDRAIN = BUILDER.comment("Harpy Energy Drain (0.6)").define("HarpyDrain", 0.6D);
		LEGARMOR = BUILDER.comment("Allow the Harpy to equip boots and leggings?").define("LegArmor", false);
		BUILDER.pop();
		// SPEC is built after the pop so it contains every Harpy key defined above.
		SPEC = BUILDER.build();
	}
}
