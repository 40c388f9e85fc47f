/*
 * Reads platform facts through the package manager and ActivityManager, and styles an activity's
 * window. The browser lookups share one intent, so both answer the question of which apps open web
 * links. Old platforms and missing services give false rather than throwing.
 */
package com.zenvitec.buzzcore.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform facts: browsers, background restrictions, running services, window styling.
 */
public final class PlatformUtils {
    /**
     * A bare http VIEW intent matches any app that declares handling of web links. It is built
     * once and only read afterwards.
     */
    private static final Intent BROWSER_INTENT = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));

    private PlatformUtils() {
    }

    /** Package names of every app that opens web links, each listed once. */
    public static List<String> getAllBrowserPackageNames(Context context) {
        List<String> packageNames = new ArrayList<>();
        // MATCH_ALL also includes activities not marked as default, so browsers that only handle
        // explicit links are listed too.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(BROWSER_INTENT, PackageManager.MATCH_ALL);
        if (infos != null) {
            for (ResolveInfo info : infos) {
                String packageName = info.activityInfo == null ? null : info.activityInfo.packageName;
                // The list keeps first-seen order. The contains check drops a package that offers
                // several matching activities.
                if (packageName != null && !packageNames.contains(packageName)) {
                    packageNames.add(packageName);
                }
            }
        }
        return packageNames;
    }

    /** The package that opens web links by default, or "" when none is set. */
    public static String getDefaultBrowserPackageName(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(BROWSER_INTENT, PackageManager.MATCH_DEFAULT_ONLY);
        // With no default set, the system resolves to its own chooser in package "android", which
        // is why that package counts as no default.
        if (info == null || info.activityInfo == null || "android".equals(info.activityInfo.packageName)) {
            return "";
        }
        return info.activityInfo.packageName;
    }

    /** True when the user restricted this app's background work (API 28+). */
    public static boolean isBackgroundRestricted(Context context) {
        // ActivityManager.isBackgroundRestricted exists only from API 28, so older platforms
        // always report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isBackgroundRestricted();
    }

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for the whole list. serviceClassName must not be null, since
        // equals is called on it. From Android 8.0 this call lists only the caller's own services.
        for (ActivityManager.RunningServiceInfo info : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service != null && serviceClassName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Draws the activity under a transparent status bar. */
    public static void setStatusBarTransparent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only when translucent status is off and the window draws
        // the system bar backgrounds, so both flags come first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These layout flags let content extend under the status bar. Views at the top may need
        // padding of getStatusBarHeight.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
