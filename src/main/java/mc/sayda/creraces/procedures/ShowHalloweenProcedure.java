package mc.sayda.creraces.procedures;

import java.util.Calendar;

public class ShowHalloweenProcedure {
	/**
	 * Whether today falls in the halloween season, when the selection pages draw its decoration.
	 */
	public static boolean execute() {
		return execute(Calendar.getInstance());
	}

	/** The halloween season: October. */
	public static boolean execute(Calendar date) {
		// Calendar months count from zero; comparing with the named constant keeps this right.
		return date.get(Calendar.MONTH) == Calendar.OCTOBER;
	}
}
