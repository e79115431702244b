/*
 * Defines the Slime's common settings in a Slime section: an allow flag plus passive and A1 to A4
 * values, with no HP, height or width entries. The static block defines the six entries, pops the
 * section and builds SPEC.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Slime

public class SlimeCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> SLIMEALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> SLIMEPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> SLIMEA1;
	public static final ForgeConfigSpec.ConfigValue<Double> SLIMEA2;
	public static final ForgeConfigSpec.ConfigValue<Double> SLIMEA3;
	public static final ForgeConfigSpec.ConfigValue<Double> SLIMEA4;

	static {
		BUILDER.push("Slime");
		SLIMEALLOW = BUILDER.comment("Allow the Slime? (True)").define("SlimeAllow", true);
		SLIMEPASSIVE = BUILDER.comment("Slime Passive cooldown (200.0)").define("SlimePassive", 200D);
		SLIMEA1 = BUILDER.comment("Slime A1 cooldown (400.0)").define("SlimeA1", 400D);
		SLIMEA2 = BUILDER.comment("Slime A2 cooldown (600.0)").define("SlimeA2", 600D);
		// A3 and A4 both default to 40, far below the A1 and A2 defaults.
		SLIMEA3 = BUILDER.comment("Slime A3 cooldown (40.0)").define("SlimeA3", 40D);
		SLIMEA4 = BUILDER.comment("Slime A4 cooldown (40.0)").define("SlimeA4", 40D);
		BUILDER.pop();
		// build() comes last, so all six entries are part of SPEC.
		SPEC = BUILDER.build();
	}
}
