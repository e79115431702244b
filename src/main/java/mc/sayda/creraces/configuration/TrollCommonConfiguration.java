/*
 * Declares the Troll section of a Forge config. A static block pushes a "Troll" section, defines
 * one Boolean switch and eight Double values, pops the section and builds SPEC. The static
 * ConfigValue fields are the handles that other code reads these values through.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Troll

public class TrollCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> TROLLALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> TROLLPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> TROLLA1;
	public static final ForgeConfigSpec.ConfigValue<Double> TROLLA2;
	public static final ForgeConfigSpec.ConfigValue<Double> TROLLA3;
	public static final ForgeConfigSpec.ConfigValue<Double> TROLLA4;
	public static final ForgeConfigSpec.ConfigValue<Double> TROLLHP;
	public static final ForgeConfigSpec.ConfigValue<Double> TROLLHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> TROLLWIDTH;

	static {
		// Every key defined between push and pop sits under Troll, so the full path of TrollAllow
		// is Troll.TrollAllow.
		BUILDER.push("Troll");
		// The default in brackets in each comment string repeats the define default, so change the
		// two together.
		TROLLALLOW = BUILDER.comment("Allow the Troll? (True)").define("TrollAllow", true);
		TROLLPASSIVE = BUILDER.comment("Troll Passive cooldown (200.0)").define("TrollPassive", 200D);
		TROLLA1 = BUILDER.comment("Troll A1 cooldown (600.0)").define("TrollA1", 600D);
		TROLLA2 = BUILDER.comment("Troll A2 cooldown (600.0)").define("TrollA2", 600D);
		TROLLA3 = BUILDER.comment("Troll A3 cooldown (0.0)").define("TrollA3", 0D);
		TROLLA4 = BUILDER.comment("Troll A4 cooldown (0.0)").define("TrollA4", 0D);
		TROLLHP = BUILDER.comment("Troll HP Modifier (14.0)").define("TrollHP", 14D);
		TROLLHEIGHT = BUILDER.comment("Troll Height Modifier (0.5)").define("TrollHeight", 0.5D);
		TROLLWIDTH = BUILDER.comment("Troll Width Modifier (0.4)").define("TrollWidth", 0.4D);
		BUILDER.pop();
		SPEC = BUILDER.build();
	}
}
