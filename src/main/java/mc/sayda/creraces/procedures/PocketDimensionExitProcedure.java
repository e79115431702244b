package mc.sayda.creraces.procedures;

public class PocketDimensionExitProcedure {
	/**
	 * Takes no arguments and has no effect.
	 */
	public static void execute() {
	}
}
