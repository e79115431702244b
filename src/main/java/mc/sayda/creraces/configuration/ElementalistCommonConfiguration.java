/*
 * Defines a one-entry Forge config spec for the Elementalist: a boolean switch, default true,
 * under the Elementalist table, built into SPEC when the static block runs.
 */
package mc.sayda.creraces.configuration;

import net.minecraftforge.common.ForgeConfigSpec;

// Elementalist

public class ElementalistCommonConfiguration {
	public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
	public static final ForgeConfigSpec SPEC;
	public static final ForgeConfigSpec.ConfigValue<Boolean> ELEMENTALISTALLOW;

	static {
		BUILDER.push("Elementalist");
		ELEMENTALISTALLOW = BUILDER.comment("Allow the Elementalist? (True)").define("ElementalistAllow", true);
		BUILDER.pop();
		SPEC = BUILDER.build();
	}
}
