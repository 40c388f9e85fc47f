package app.notification.res;

/**
 * Colour resource ids by their place among the app's pinned values (ValueIds).
 */
public abstract class ResConstantsA {
	/** The notification accent colour: the second pinned colour. */
	public static int notificationColor = ValueIds.res7f060169;
}
