/*
 * Pairs each landing type with its server key. Because toString returns that key, the values can
 * be joined straight into request parameters.
 */
package com.zenvitec.buzzscreen.sdk.feed.model;

import java.util.Arrays;
import java.util.List;

/**
 * How a feed article opens, by the key the server uses: in the browser, in the SDK's card view (a
 * web page inside the feed), or as a video.
 */
public enum LandingType {
    BROWSER("browser"),
    CARD_VIEW("cardview"),
    VIDEO("video");

    private final String key;

    LandingType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** The types that open as a web page, which the article pager can show. */
    public static List<LandingType> getWebTypes() {
        // Builds a new fixed-size list on each call. TextUtils.join over it gives
        // "browser,cardview".
        return Arrays.asList(BROWSER, CARD_VIEW);
    }

    /** The key, as the server expects it in a request ("browser"). */
    @Override
    public String toString() {
        return key;
    }
}
