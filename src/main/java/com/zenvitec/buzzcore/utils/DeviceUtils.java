/*
 * Reads device state through platform system services. Each method asks for its service per call
 * and treats a missing service as "no" or empty, so none of them throws on a null service.
 * getNetworkType is the one network check, and getNetworkTypeName and isNetworkConnected are built
 * on it.
 */
package com.zenvitec.buzzcore.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

/**
 * Device state the SDK reads: network, carrier, screen and lock state.
 */
public final class DeviceUtils {
    /**
     * Each constant carries a lowercase label, which getNetworkTypeName returns in place of the
     * constant name.
     */
    public enum NetworkType {
        NETWORK_TYPE_NONE("none"),
        NETWORK_TYPE_WIFI("wifi"),
        NETWORK_TYPE_MOBILE("mobile"),
        NETWORK_TYPE_ETHERNET("ethernet"),
        NETWORK_TYPE_UNKNOWN("unknown");

        private final String typeName;

        NetworkType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    private DeviceUtils() {
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The network operator's name, or "" when there is none. */
    public static String getCarrier(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // Both a missing service and a null name give "", so callers only test for empty.
        String name = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /** MCC followed by MNC (e.g. "45005"), or "" when there is no operator. */
    public static String getMccMnc(Context context) {
        TelephonyManager telephonyManager = getTelephonyManager(context);
        // As with getCarrier, a missing service or a null operator gives "".
        String operator = telephonyManager == null ? null : telephonyManager.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return NetworkType.NETWORK_TYPE_NONE;
        }
        // Prefers NetworkCapabilities for the active network. The older NetworkInfo below is used
        // only when no capabilities come back.
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        if (capabilities == null) {
            android.net.NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A network that exists but is not connected yet, for example while connecting, counts
            // as NONE.
            if (info == null || !info.isConnected()) {
                return NetworkType.NETWORK_TYPE_NONE;
            }
            // Types other than wifi, mobile and ethernet, such as bluetooth tethering, give
            // UNKNOWN rather than NONE.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkType.NETWORK_TYPE_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return NetworkType.NETWORK_TYPE_MOBILE;
                case ConnectivityManager.TYPE_ETHERNET:
                    return NetworkType.NETWORK_TYPE_ETHERNET;
                default:
                    return NetworkType.NETWORK_TYPE_UNKNOWN;
            }
        }
        // The checks run in order, so a network with both wifi and another transport, such as a
        // VPN over wifi, reports WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.NETWORK_TYPE_WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkType.NETWORK_TYPE_MOBILE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkType.NETWORK_TYPE_ETHERNET;
        }
        return NetworkType.NETWORK_TYPE_UNKNOWN;
    }

    public static String getNetworkTypeName(Context context) {
        return getNetworkType(context).getTypeName();
    }

    public static boolean isNetworkConnected(Context context) {
        // UNKNOWN counts as connected, so a network with only an unlisted transport still returns
        // true.
        return getNetworkType(context) != NetworkType.NETWORK_TYPE_NONE;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The sizes follow the current orientation, so the same phone gives a larger x in
        // landscape than in portrait.
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The screen size as in portrait: the shorter side is the width. */
    public static Point getPortraitScreenSize(Context context) {
        Point size = getScreenSize(context);
        // A landscape reading of 2340 by 1080 becomes (1080, 2340). A square screen is unchanged.
        return new Point(Math.min(size.x, size.y), Math.max(size.x, size.y));
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive is true while the device is awake for the user. If there is no
        // PowerManager, the screen counts as off.
        return powerManager != null && powerManager.isInteractive();
    }

    /** True when the user has set a PIN, pattern or password for the device. */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Unlike isLocked, this ignores whether the keyguard is showing. A swipe-only lock is
        // locked but not secure.
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    /** True while the system keyguard is showing. */
    public static boolean isLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /** Sends a tap (down then up) to the middle of the view. */
    public static void simulateClickEvent(View view) {
        if (view == null) {
            return;
        }
        // Both events share this down time, which makes the pair one gesture.
        long downTime = SystemClock.uptimeMillis();
        // Coordinates are in the view's own space. A 200 by 100 view is tapped at (100, 50).
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        // The events go straight to the view, not through the window, so parents and overlays
        // above it do not see them.
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // Events are returned to the pool only after both dispatches, and must not be used after
        // this point.
        down.recycle();
        up.recycle();
    }
}
