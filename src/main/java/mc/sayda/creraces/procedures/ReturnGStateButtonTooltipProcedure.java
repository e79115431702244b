/*
 * Returns fixed tooltip text of five lines joined with \n, one of them blank.
 */
package mc.sayda.creraces.procedures;

public class ReturnGStateButtonTooltipProcedure {
	public static String execute() {
		return "Do keep in mind that some races may\n" + "only support a specific Gender appearance.\n" + "\n" + "What races support what is shown by\n" + "the star above when selecting the race!";
	}
}
