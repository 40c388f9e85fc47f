/*
 * Holds two resource IDs as reassignable fixed integer literals.
 */
package app.notification.res;

public abstract class ValueIds {
	public static int res7f06015e = 2131099998;
	public static int res7f060169 = 2131100009;
}
