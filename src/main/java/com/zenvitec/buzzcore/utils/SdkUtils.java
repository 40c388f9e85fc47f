/*
 * Tells whether optional ad SDK classes are on the classpath, so code can check for them before
 * touching their types. hasClass does the lookup.
 */
package com.zenvitec.buzzcore.utils;

import android.content.Context;

/**
 * Which optional ad SDKs the host app ships; each is looked up by class name.
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean hasMopubIntegrated(Context context) {
        return hasClass("com.mopub.common.MoPub");
    }

    private static boolean hasClass(String className) {
        try {
            // forName also initializes the class. LinkageError covers a class that is present but
            // fails to link or to initialize.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
