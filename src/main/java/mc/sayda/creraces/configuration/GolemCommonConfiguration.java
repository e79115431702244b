/*
 * Defines the Golem's common settings in a Golem section. Besides the usual allow flag, passive
 * and A1 to A4 values and body modifiers, it has a per-level skill cost. The static block defines
 * the entries in order, pops the section, then builds SPEC. Because SPEC is final and built last,
 * nothing defined in the block is left out of it.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Golem

public class GolemCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> GOLEMALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMA1;
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMA2;
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMA3;
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMA4;
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMHP;
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMWIDTH;
	/**
	 * Held as a Double like the timing entries, even though it prices skillpoints, so any
	 * arithmetic done with it yields a Double.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> GOLEMCOST;

	static {
		// The section name becomes the prefix of every key below, for example Golem.GolemCost.
		BUILDER.push("Golem");
		GOLEMALLOW = BUILDER.comment("Allow the Golem? (True)").define("GolemAllow", true);
		GOLEMPASSIVE = BUILDER.comment("Golem Passive cooldown (200.0)").define("GolemPassive", 200D);
		GOLEMA1 = BUILDER.comment("Golem A1 cooldown (400.0)").define("GolemA1", 400D);
		GOLEMA2 = BUILDER.comment("Golem A2 cooldown (600.0)").define("GolemA2", 600D);
		GOLEMA3 = BUILDER.comment("Golem A3 cooldown (0.0)").define("GolemA3", 0D);
		GOLEMA4 = BUILDER.comment("Golem A4 cooldown (0.0)").define("GolemA4", 0D);
		GOLEMHP = BUILDER.comment("Golem HP Modifier (10.0)").define("GolemHP", 10D);
		// Height and width share the default 0.3, while HP defaults to 10.0.
		GOLEMHEIGHT = BUILDER.comment("Golem Height Modifier (0.3)").define("GolemHeight", 0.3D);
		GOLEMWIDTH = BUILDER.comment("Golem Width Modifier (0.3)").define("GolemWidth", 0.3D);
		// A rank-up to level L costs GolemCost * L skillpoints.
		GOLEMCOST = BUILDER.comment("Golem Skill cost per level (5.0)").define("GolemCost", 5D);
		BUILDER.pop();
		// build() follows pop(), so the section is closed before the spec is fixed.
		SPEC = BUILDER.build();
	}
}
