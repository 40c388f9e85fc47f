/*
 * Static helpers that build a NotificationChannel; the private constructor blocks instances.
 */
package app.notification.res;

import android.app.NotificationChannel;

/**
 * Makes the app's notification channels (Android O and later).
 */
public final class ChannelFactory {
	private ChannelFactory() {
	}

	public static NotificationChannel create(String id, String name, int importance) {
		// NotificationChannel exists only from API 26, so callers check the version first.
		return new NotificationChannel(id, name, importance);
	}

	public static NotificationChannel createChannel(String id, String name, int importance) {
		return create(id, name, importance);
	}
}
