/*
 * Returns true only when LOREADDONS, GSYSTEM and RACEADDONS are all true; the && chain stops at
 * the first false value.
 */
package mc.sayda.creraces.procedures;

import mc.sayda.creraces.configuration.CreracesCommonConfiguration;

public class ReturnLoreAddonsEnabledProcedure {
	public static boolean execute() {
		return CreracesCommonConfiguration.LOREADDONS.get() == true && CreracesCommonConfiguration.GSYSTEM.get() == true && CreracesCommonConfiguration.RACEADDONS.get() == true;
	}
}
