/*
 * Fixed English lookup table: the map is filled once in the static initializer and never changed
 * afterwards, and get is the only way in.
 */
package com.zenvitec.locker;

import java.util.HashMap;
import java.util.Map;

/** The locker's own messages (its video player's), by key; the key itself when unknown. */
public final class LocalString {
    private static final Map<String, String> STRINGS = new HashMap<>();

    static {
        STRINGS.put("participate_completed", "Your reward has been paid.");
        STRINGS.put("network_error_cannot_play", "The video cannot be played.");
        STRINGS.put("network_error_cannot_play_retry", "The video cannot be played. Please try again.");
        STRINGS.put("network_error_participate_failed", "Your participation could not be confirmed. Please try again.");
        STRINGS.put("player_error_cannot_play", "The player cannot play this video.");
        STRINGS.put("network_error_not_connected", "No network connection.");
        STRINGS.put("already_participated", "You have already taken part.");
        STRINGS.put("network_error_retry", "A network error occurred. Please try again.");
    }

    private LocalString() {
    }

    public static String get(String key) {
        String value = STRINGS.get(key);
        // A missing key comes back as it is, e.g. get("unknown") gives "unknown"; a null key finds
        // nothing in the HashMap and returns null.
        return value == null ? key : value;
    }
}
