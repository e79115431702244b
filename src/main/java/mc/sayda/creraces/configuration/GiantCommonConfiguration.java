/*
 * Defines the Giant's common settings in one section named Giant: an allow flag, a passive and
 * four A-slot cooldowns, and HP, height and width modifiers. The static block runs once, when the
 * class loads. It defines each entry on BUILDER, closes the section, and only then builds SPEC, so
 * every ConfigValue field is set before SPEC exists.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Giant

public class GiantCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> GIANTALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> GIANTPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> GIANTA1;
	public static final ForgeConfigSpec.ConfigValue<Double> GIANTA2;
	public static final ForgeConfigSpec.ConfigValue<Double> GIANTA3;
	public static final ForgeConfigSpec.ConfigValue<Double> GIANTA4;
	public static final ForgeConfigSpec.ConfigValue<Double> GIANTHP;
	public static final ForgeConfigSpec.ConfigValue<Double> GIANTHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> GIANTWIDTH;

	static {
		// Every key defined until pop() sits under this section, so GiantAllow's full path is
		// Giant.GiantAllow.
		BUILDER.push("Giant");
		GIANTALLOW = BUILDER.comment("Allow the Giant? (True)").define("GiantAllow", true);
		GIANTPASSIVE = BUILDER.comment("Giant Passive cooldown (200.0)").define("GiantPassive", 200D);
		GIANTA1 = BUILDER.comment("Giant A1 cooldown (600.0)").define("GiantA1", 600D);
		GIANTA2 = BUILDER.comment("Giant A2 cooldown (800.0)").define("GiantA2", 800D);
		// define sets no range here, so zero, negative or very large values are accepted as
		// written.
		GIANTA3 = BUILDER.comment("Giant A3 cooldown (0.0)").define("GiantA3", 0D);
		GIANTA4 = BUILDER.comment("Giant A4 cooldown (0.0)").define("GiantA4", 0D);
		GIANTHP = BUILDER.comment("Giant HP Modifier (20.0)").define("GiantHP", 20D);
		GIANTHEIGHT = BUILDER.comment("Giant Height Modifier (1.0)").define("GiantHeight", 1D);
		GIANTWIDTH = BUILDER.comment("Giant Width Modifier (1.0)").define("GiantWidth", 1D);
		BUILDER.pop();
		// build() must follow every define; an entry defined after it would not belong to SPEC.
		SPEC = BUILDER.build();
	}
}
