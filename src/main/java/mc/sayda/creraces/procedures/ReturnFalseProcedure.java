/*
 * A constant predicate whose single method always answers false.
 */
package mc.sayda.creraces.procedures;

public class ReturnFalseProcedure {
	public static boolean execute() {
		return false;
	}
}
