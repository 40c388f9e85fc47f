/*
 * Static helpers that read platform facts (build fields, carrier, accounts, ids) and turn strings
 * into lowercase hex digests or form-encoded query values. For the permission and missing-service
 * cases they handle, the readers fall back to an empty string instead of null or an exception, so
 * callers can join the results into a query without null checks.
 */
package com.zenvitec.buzzad.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Device facts the offerwall page is opened with, and the hashing and encoding of its query.
 */
final class DeviceInfo {
    /**
     * isRooted checks these in order, and the first path that exists ends the check.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/app/Superuser.apk",
            "/data/local/xbin/su", "/data/local/bin/su"
    };

    private DeviceInfo() {
    }

    static String md5(String text) {
        return digest("MD5", text);
    }

    static String sha1(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        // Null or empty input gives an empty string rather than a digest.
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            // The text is encoded as UTF-8 first, so the same string hashes the same on every
            // device.
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking turns the signed byte into 0 to 255, so each byte gives exactly two
                // digits; byte -1 becomes ff. MD5 therefore yields 32 characters and SHA-1 yields
                // 40.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Form encoding turns a space into + and escapes reserved characters, so a b&c becomes
            // a+b%26c.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    static String getModel() {
        return Build.MODEL;
    }

    static String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing service and a null operator name both yield an empty string.
        if (telephonyManager == null || telephonyManager.getNetworkOperatorName() == null) {
            return "";
        }
        return telephonyManager.getNetworkOperatorName();
    }

    static boolean isRooted() {
        String tags = Build.TAGS;
        // A build signed with test keys counts as rooted without any file check.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The first Google account on the device, or "" when there is none or it may not be read. */
    static String getGoogleAccount(Context context) {
        try {
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            // Only the first account of the type, in the order the account manager lists them, is
            // returned.
            return accounts.length > 0 ? accounts[0].name : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The telephony device id, or "" when the platform does not give it to apps. */
    @SuppressWarnings("deprecation")
    static String getDeviceId2(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service and a null id both end as an empty string; the catch
            // covers a denied permission.
            String deviceId = telephonyManager == null ? null : telephonyManager.getDeviceId();
            return deviceId == null ? "" : deviceId;
        } catch (SecurityException e) {
            return "";
        }
    }

    static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    static Map<String, String> getBuildInfo() {
        // Insertion order is kept, so iteration yields brand, manufacturer, product, device and
        // display in that order.
        Map<String, String> info = new LinkedHashMap<>();
        info.put("build_brand", Build.BRAND);
        info.put("build_manufacturer", Build.MANUFACTURER);
        info.put("build_product", Build.PRODUCT);
        info.put("build_device", Build.DEVICE);
        info.put("build_display", Build.DISPLAY);
        return info;
    }
}
