/*
 * Keeps bookmarked article ids as strings in a static set that mirrors a private SharedPreferences
 * file. Every method locks on the class, so loads, toggles and resets never interleave. load fills
 * the set only once, and later loads leave it alone until reset clears it.
 */
package com.zenvitec.buzzscreen.sdk.feed.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign;

import java.util.HashSet;
import java.util.Set;

/**
 * What the user set on feed articles, kept on the device: the bookmarked ones, by id. The set is
 * read once a context is given (the feed does this when it opens) and written on every change.
 */
public class FeedContentConfig {
    private static final String PREFERENCES_NAME = "buzzscreen_feed_content_config";
    private static final String KEY_BOOKMARKS = "bookmarked_ids";

    private static Set<String> bookmarkedIds;

    private FeedContentConfig() {
    }

    public static synchronized void load(Context context) {
        if (bookmarkedIds == null) {
            // The stored set is copied, so later edits never change the instance that
            // SharedPreferences returned.
            bookmarkedIds = new HashSet<>(preferences(context).getStringSet(KEY_BOOKMARKS, new HashSet<String>()));
        }
    }

    public static synchronized boolean isBookmarked(Campaign campaign) {
        // Before any load, this answers false for every campaign.
        return campaign != null && bookmarkedIds != null && bookmarkedIds.contains(String.valueOf(campaign.getId()));
    }

    public static synchronized void setBookmarked(Context context, Campaign campaign, boolean bookmarked) {
        load(context);
        // Campaign id 42 is stored as "42".
        String id = String.valueOf(campaign.getId());
        if (bookmarked) {
            bookmarkedIds.add(id);
        } else {
            bookmarkedIds.remove(id);
        }
        // A fresh copy is written on every change, and apply saves it in the background.
        preferences(context).edit().putStringSet(KEY_BOOKMARKS, new HashSet<>(bookmarkedIds)).apply();
    }

    /** Forgets the loaded set, so the next load reads the stored one again. */
    static synchronized void reset() {
        bookmarkedIds = null;
    }

    private static SharedPreferences preferences(Context context) {
        // Goes through the application context, so any context a caller holds reaches the same
        // file, and MODE_PRIVATE keeps that file to this app.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
