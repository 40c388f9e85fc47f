/*
 * Keeps the unfollowed channel ids as one comma-joined string under a single preference key, and
 * reads it from the shared preference store on every call. Each operation parses that string into
 * an ordered set, changes the set and writes it back whole. unfollow and follow are synchronized
 * so two updates cannot overwrite each other. A missing store reads as no channels and drops
 * writes.
 */
package com.zenvitec.buzzscreen.sdk;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The content channels the user unfollowed on the lock screen. The allocation request sends them
 * as a comma list, so the server stops allocating their contents.
 */
public final class ChannelConfig {
    static final String KEY_UNFOLLOWING = "channel_config_unfollowing";

    private ChannelConfig() {
    }

    private static PreferenceStore store() {
        return BuzzScreen.getInstance().getPreferenceStore();
    }

    private static Set<String> getUnfollowing() {
        Set<String> ids = new LinkedHashSet<>();
        PreferenceStore store = store();
        // Empty pieces, as in "5,,7", are skipped, which gives {5, 7}. The linked set keeps
        // insertion order, so the joined string lists ids in the order they were first unfollowed.
        String joined = store == null ? "" : store.getString(KEY_UNFOLLOWING, "");
        if (!TextUtils.isEmpty(joined)) {
            for (String id : joined.split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private static void save(Set<String> ids) {
        PreferenceStore store = store();
        if (store != null) {
            store.putString(KEY_UNFOLLOWING, TextUtils.join(",", ids));
        }
    }

    /** The unfollowed channel ids joined by commas, "" when none. */
    public static String getUnfollowingString() {
        return TextUtils.join(",", getUnfollowing());
    }

    public static boolean isUnfollowing(long channelId) {
        return getUnfollowing().contains(String.valueOf(channelId));
    }

    public static synchronized void unfollow(long channelId) {
        Set<String> ids = getUnfollowing();
        ids.add(String.valueOf(channelId));
        save(ids);
    }

    public static synchronized void follow(long channelId) {
        Set<String> ids = getUnfollowing();
        ids.remove(String.valueOf(channelId));
        save(ids);
    }
}
