/*
 * Defines common settings for two forms in a single Mermaid section. The Mermaid has a full set:
 * an allow flag, passive and A1 to A4 values, and HP, height and width modifiers. The Axolotl has
 * the same set minus the allow flag. The static block defines the Mermaid's nine entries first,
 * then the Axolotl's eight, then pops the section and builds SPEC.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Mermaid

public class MermaidCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> MERMAIDALLOW;
	public static final ForgeConfigSpec.ConfigValue<Double> MERMAIDPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> MERMAIDA1;
	public static final ForgeConfigSpec.ConfigValue<Double> MERMAIDA2;
	public static final ForgeConfigSpec.ConfigValue<Double> MERMAIDA3;
	public static final ForgeConfigSpec.ConfigValue<Double> MERMAIDA4;
	public static final ForgeConfigSpec.ConfigValue<Double> MERMAIDHP;
	public static final ForgeConfigSpec.ConfigValue<Double> MERMAIDHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> MERMAIDWIDTH;

	/**
	 * These eight fields mirror the Mermaid fields above, without an allow field.
	 */
	public static final ForgeConfigSpec.ConfigValue<Double> AXOLOTLPASSIVE;
	public static final ForgeConfigSpec.ConfigValue<Double> AXOLOTLA1;
	public static final ForgeConfigSpec.ConfigValue<Double> AXOLOTLA2;
	public static final ForgeConfigSpec.ConfigValue<Double> AXOLOTLA3;
	public static final ForgeConfigSpec.ConfigValue<Double> AXOLOTLA4;
	public static final ForgeConfigSpec.ConfigValue<Double> AXOLOTLHP;
	public static final ForgeConfigSpec.ConfigValue<Double> AXOLOTLHEIGHT;
	public static final ForgeConfigSpec.ConfigValue<Double> AXOLOTLWIDTH;

	static {
		// No nested push follows, so both forms' keys share one flat Mermaid section. The Mermaid
		// and Axolotl prefixes in the key names are what keep them apart, as in Mermaid.AxolotlA1.
		BUILDER.push("Mermaid");
		// Mermaid
		MERMAIDALLOW = BUILDER.comment("Allow the Mermaid? (True)").define("MermaidAllow", true);
		MERMAIDPASSIVE = BUILDER.comment("Mermaid Passive cooldown (200.0)").define("MermaidPassive", 200D);
		MERMAIDA1 = BUILDER.comment("Mermaid A1 cooldown (400.0)").define("MermaidA1", 400D);
		MERMAIDA2 = BUILDER.comment("Mermaid A2 cooldown (600.0)").define("MermaidA2", 600D);
		MERMAIDA3 = BUILDER.comment("Mermaid A3 cooldown (0.0)").define("MermaidA3", 0D);
		MERMAIDA4 = BUILDER.comment("Mermaid A4 cooldown (0.0)").define("MermaidA4", 0D);
		// All three Mermaid body modifiers default to 0.0.
		MERMAIDHP = BUILDER.comment("Mermaid HP Modifier (0.0)").define("MermaidHP", 0D);
		MERMAIDHEIGHT = BUILDER.comment("Mermaid Height Modifier (0.0)").define("MermaidHeight", 0D);
		MERMAIDWIDTH = BUILDER.comment("Mermaid Width Modifier (0.0)").define("MermaidWidth", 0D);
		// Axolotl
		// The Axolotl has no allow flag of its own; MermaidAllow covers it.
		AXOLOTLPASSIVE = BUILDER.comment("Axolotl Passive cooldown (200.0)").define("AxolotlPassive", 200D);
		AXOLOTLA1 = BUILDER.comment("Axolotl A1 cooldown (400.0)").define("AxolotlA1", 400D);
		AXOLOTLA2 = BUILDER.comment("Axolotl A2 cooldown (600.0)").define("AxolotlA2", 600D);
		// Unlike the Mermaid, whose A3 and A4 default to 0.0, the Axolotl has nonzero defaults in
		// all four A slots.
		AXOLOTLA3 = BUILDER.comment("Axolotl A3 cooldown (600.0)").define("AxolotlA3", 600D);
		AXOLOTLA4 = BUILDER.comment("Axolotl A4 cooldown (1200.0)").define("AxolotlA4", 1200D);
		// The Axolotl's body modifiers default below zero, and define sets no bound on them.
		AXOLOTLHP = BUILDER.comment("Axolotl HP Modifier (-4.0)").define("AxolotlHP", -4D);
		AXOLOTLHEIGHT = BUILDER.comment("Axolotl Height Modifier (-0.2)").define("AxolotlHeight", -0.2D);
		AXOLOTLWIDTH = BUILDER.comment("Axolotl Width Modifier (-0.2)").define("AxolotlWidth", -0.2D);
		BUILDER.pop();
		// SPEC is built only after both forms are defined and the section is popped, so it covers
		// all seventeen entries.
		SPEC = BUILDER.build();
	}
}
