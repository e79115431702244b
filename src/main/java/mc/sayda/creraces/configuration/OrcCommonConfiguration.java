/*
 * Defines the Orc's common settings in an Orc section: an allow flag, passive and A1 to A4 values,
 * and HP, height and width modifiers. The static block sets each ConfigValue field in order on the
 * class's own BUILDER, pops the section, then builds SPEC from everything defined.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Orc

public class OrcCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ORCALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> ORCPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> ORCA1;
	public static final ForgeConfigSpec.ConfigValue<Double> ORCA2;
	public static final ForgeConfigSpec.ConfigValue<Double> ORCA3;
	public static final ForgeConfigSpec.ConfigValue<Double> ORCA4;
	public static final ForgeConfigSpec.ConfigValue<Double> ORCHP;
	public static final ForgeConfigSpec.ConfigValue<Double> ORCHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> ORCWIDTH;

	static {
		// The keys below are stored under this section, for example Orc.OrcHP.
		BUILDER.push("Orc");
		ORCALLOW = BUILDER.comment("Allow the Orc? (True)").define("OrcAllow", true);
		ORCPASSIVE = BUILDER.comment("Orc Passive cooldown (200.0)").define("OrcPassive", 200D);
		ORCA1 = BUILDER.comment("Orc A1 cooldown (400.0)").define("OrcA1", 400D);
		ORCA2 = BUILDER.comment("Orc A2 cooldown (600.0)").define("OrcA2", 600D);
		// A3 and A4 default to 0.0, and define accepts any Double in their place.
		ORCA3 = BUILDER.comment("Orc A3 cooldown (0.0)").define("OrcA3", 0D);
		ORCA4 = BUILDER.comment("Orc A4 cooldown (0.0)").define("OrcA4", 0D);
		ORCHP = BUILDER.comment("Orc HP Modifier (6.0)").define("OrcHP", 6D);
		// Height and width share the default 0.15.
		ORCHEIGHT = BUILDER.comment("Orc Height Modifier (0.15)").define("OrcHeight", 0.15D);
		ORCWIDTH = BUILDER.comment("Orc Width Modifier (0.15)").define("OrcWidth", 0.15D);
		BUILDER.pop();
		// SPEC is final and built last, so no entry is defined after it.
		SPEC = BUILDER.build();
	}
}
