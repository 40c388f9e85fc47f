/*
 * Holds two string resource IDs as reassignable fixed integer literals.
 */
package app.notification.res;

public abstract class StringIds {

	public static	int string7f120283	= 2131886723;
	public static	int string7f120284	= 2131886724;

}
