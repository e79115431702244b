/*
 * Declares the Dwarf section of a Forge common config. The static block defines an enable switch,
 * a passive and four ability cooldowns, and HP, height and width modifiers, each with its default,
 * then builds SPEC from them. Other code reads the values through the public ConfigValue handles
 * once the spec is loaded.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Dwarf

public class DwarfCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> DWARFALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> DWARFPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> DWARFA1;
	public static final ForgeConfigSpec.ConfigValue<Double> DWARFA2;
	public static final ForgeConfigSpec.ConfigValue<Double> DWARFA3;
	public static final ForgeConfigSpec.ConfigValue<Double> DWARFA4;
	public static final ForgeConfigSpec.ConfigValue<Double> DWARFHP;
	public static final ForgeConfigSpec.ConfigValue<Double> DWARFHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> DWARFWIDTH;

	static {
		// Every key sits under the Dwarf table. push and pop must stay paired around the defines,
		// and build must come after pop.
		BUILDER.push("Dwarf");
		DWARFALLOW = BUILDER.comment("Allow the Dwarf? (True)").define("DwarfAllow", true);
		DWARFPASSIVE = BUILDER.comment("Dwarf Passive cooldown (200.0)").define("DwarfPassive", 200D);
		DWARFA1 = BUILDER.comment("Dwarf A1 cooldown (900.0)").define("DwarfA1", 900D);
		DWARFA2 = BUILDER.comment("Dwarf A2 cooldown (600.0)").define("DwarfA2", 600D);
		DWARFA3 = BUILDER.comment("Dwarf A3 cooldown (0.0)").define("DwarfA3", 0D);
		DWARFA4 = BUILDER.comment("Dwarf A4 cooldown (0.0)").define("DwarfA4", 0D);
		DWARFHP = BUILDER.comment("Dwarf HP Modifier (4.0)").define("DwarfHP", 4D);
		// A negative default is allowed since no range is set; any double is accepted.
		DWARFHEIGHT = BUILDER.comment("Dwarf Height Modifier (-0.25)").define("DwarfHeight", -0.25D);
		DWARFWIDTH = BUILDER.comment("Dwarf Width Modifier (0.0)").define("DwarfWidth", 0D);
		BUILDER.pop();
		SPEC = BUILDER.build();
	}
}
