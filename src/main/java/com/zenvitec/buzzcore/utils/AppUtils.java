/*
 * Every lookup goes through the package manager, and failures are absorbed into fallback values,
 * so callers never need a try block. getPackageInfo is the shared lookup used by both version
 * getters.
 */
package com.zenvitec.buzzcore.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the host app, read from the package manager. A failed lookup gives 0 or "".
 */
public final class AppUtils {
    private AppUtils() {
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra package data. The catch also takes runtime errors from the
            // package manager, so either kind of failure becomes null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package without a version name also gives "", the same as a failed lookup.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // If there is no ApplicationInfo or no label, the name falls back to "".
        CharSequence label = applicationInfo == null ? null : context.getPackageManager().getApplicationLabel(applicationInfo);
        return label == null ? "" : label.toString();
    }
}
