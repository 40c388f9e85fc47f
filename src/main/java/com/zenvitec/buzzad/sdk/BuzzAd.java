/*
 * Static entry point of the offerwall SDK, with all state shared across the whole process. init
 * stores the app key, sets up preferences, error messages and a fresh user profile, then marks the
 * SDK initialized; showOfferWall, showInquiryPage and getUserProfile throw without it. The show
 * methods check Google Play services, then start OfferWallActivity with the title, app key, user
 * id and page path as intent extras. The activity passes these back into buildOfferwallUrl
 * together with the advertising id, and that method packs app, user, device and profile fields
 * into one encoded query parameter on the offerwall address.
 */
package com.zenvitec.buzzad.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zenvitec.lib.endpoint.ServerUrlSettings;

import java.util.Map;
import java.util.TimeZone;

public class BuzzAd {
    /**
     * Empty until init runs; getOfferwallView passes whatever value is stored at that time.
     */
    private static String appKey = "";
    private static boolean initialized = false;
    /**
     * Replaced by a new UserProfile on every init call, so profile values set before a repeated
     * init are lost.
     */
    private static UserProfile userProfile = null;
    /**
     * Once enableDoNotCollectPersonalData sets it, it stays true for the process; nothing here
     * clears it.
     */
    private static boolean doNotCollect = false;

    /**
     * Returns null when appKey or userId is null, while a null title becomes an empty string. A
     * non-null pagePath is appended right after the trailing slash of the base path; for example,
     * inquiry becomes the last path segment.
     */
    static String buildOfferwallUrl(Context context, String title, String appKey, String userId, String pagePath, String adId, boolean hideHeader) {
        String url = "https://ad.offerwall.example/offerwall/";

        if (title == null) {
            title = "";
        }

        if (appKey == null) {
            Log.e("BuzzAd", "app key is null");
            return null;
        }

        if (userId == null) {
            Log.e("BuzzAd", "user id is null");
            return null;
        }

        if (pagePath != null) {
            url = "https://ad.offerwall.example/offerwall/" + pagePath;
        }

        // The hash covers adId, userId and appKey in that order, joined by colons after the buz
        // prefix. String.format writes a null adId as the text null, so a check value is still
        // produced.
        String checkStr = DeviceInfo.md5(String.format("buz:%s:%s:%s", adId, userId, appKey));
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("title=" + DeviceInfo.urlEncode(title));
        queryBuilder.append("&unit_id=" + DeviceInfo.urlEncode(appKey));
        queryBuilder.append("&ifa=" + DeviceInfo.urlEncode(adId));
        queryBuilder.append("&custom=" + DeviceInfo.urlEncode(userId));
        queryBuilder.append("&check=" + DeviceInfo.urlEncode(checkStr));
        queryBuilder.append("&sdk_version=" + DeviceInfo.urlEncode(Integer.toString(1080)));
        queryBuilder.append("&android_version=" + DeviceInfo.urlEncode(Integer.toString(DeviceInfo.getSdkVersion())));
        queryBuilder.append("&carrier=" + DeviceInfo.urlEncode(DeviceInfo.getCarrierName(context)));
        queryBuilder.append("&device_name=" + DeviceInfo.urlEncode(DeviceInfo.getModel()));
        queryBuilder.append("&package=" + DeviceInfo.urlEncode(context.getPackageName()));
        queryBuilder.append("&timezone=" + TimeZone.getDefault().getID());
        queryBuilder.append("&is_rooted=" + (DeviceInfo.isRooted() ? 1 : 0));
        queryBuilder.append("&hide_header=" + (hideHeader ? 1 : 0));

        // The hashed account, the hashed device id and the Android id are added only while
        // personal data collection has not been disabled.
        if (!BuzzAd.doNotCollectPersonalData()) {
            queryBuilder.append("&google_account_sha1=" + DeviceInfo.urlEncode(DeviceInfo.sha1(DeviceInfo.getGoogleAccount(context.getApplicationContext()))));
            queryBuilder.append("&udid_sha1=" + DeviceInfo.urlEncode(DeviceInfo.sha1(DeviceInfo.getDeviceId2(context.getApplicationContext()))));
            queryBuilder.append("&android_id=" + DeviceInfo.urlEncode(DeviceInfo.getAndroidId(context.getApplicationContext())));
        }

        // Throws if init has not run, so buildOfferwallUrl also depends on init. An empty sex or
        // region, and a year of birth of zero or below, are left out of the query.
        UserProfile userProfile = BuzzAd.getUserProfile();
        if (!userProfile.getSex().equals("")) {
            queryBuilder.append("&sex=" + DeviceInfo.urlEncode(userProfile.getSex()));
        }
        if (userProfile.getYearOfBirth() > 0) {
            queryBuilder.append("&year_of_birth=" + DeviceInfo.urlEncode(Integer.toString(userProfile.getYearOfBirth())));
        }
        if (!userProfile.getRegion().equals("")) {
            queryBuilder.append("&region=" + DeviceInfo.urlEncode(userProfile.getRegion()));
        }

        // Each build info entry becomes its own key=value pair with only the value URL-encoded, in
        // the map's iteration order.
        Map<String, String> buildInfo = DeviceInfo.getBuildInfo();
        for (String key : buildInfo.keySet()) {
            queryBuilder.append(String.format("&%s=", key));
            queryBuilder.append(DeviceInfo.urlEncode(buildInfo.get(key)));
        }

        // The whole query is Base64-encoded without line breaks and then URL-encoded, so the
        // server receives one q parameter plus is_first_page=1; getBytes uses the platform default
        // charset.
        String query = String.format("q=%s&is_first_page=1", DeviceInfo.urlEncode(Base64.encodeToString(queryBuilder.toString().getBytes(), Base64.NO_WRAP)));
        // The base URL goes through ServerUrlSettings.localize, and the query is appended after a
        // question mark.
        return String.format("%s?%s", ServerUrlSettings.localize(url), query);
    }

    /**
     * These extra keys must match the ones OfferWallActivity.loadOfferWallUrl reads back.
     */
    private static void startOfferWall(Activity context, String title, String appKey, String userId, String pageUrl) {
        Intent intent = new Intent(context, OfferWallActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("app_key", appKey);
        intent.putExtra("user_id", userId);
        intent.putExtra("page_url", pageUrl);
        context.startActivity(intent);
    }

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it returns false, and first
     * shows the library's resolution dialog if the error can be resolved by the user; in either
     * false case the offerwall is not opened.
     */
    private static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();

        int result = googleAPI.isGooglePlayServicesAvailable(activity);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
                Dialog dialog = googleAPI.getErrorDialog(activity, result, PLAY_SERVICES_RESOLUTION_REQUEST);
                dialog.show();
            }
            return false;
        }

        return true;
    }

    public static boolean doNotCollectPersonalData() {
        return doNotCollect;
    }

    public static void enableDoNotCollectPersonalData() {
        doNotCollect = true;
    }

    public static OfferwallView getOfferwallView(Activity activity, String user_id) {
        return new OfferwallView(activity, appKey, user_id);
    }

    /**
     * Throws rather than returning null before init; after init it returns the same profile object
     * until the next init.
     */
    public static UserProfile getUserProfile() {
        if (!initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        return userProfile;
    }

    /**
     * initialized is set last, after preferences, error messages and the profile are ready, so the
     * flag only turns true once a profile exists.
     */
    public static void init(String appKey, Context context) {
        Log.i("BuzzAd", "init");

        BuzzAd.appKey = appKey;
        Prefs.init(context, "BuzzAd", false);
        ErrorMessages.initMessages();
        BuzzAd.userProfile = new UserProfile();

        BuzzAd.initialized = true;
    }

    public static void showInquiryPage(Activity context, String userId) {
        if (!BuzzAd.initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        if (checkPlayServices(context)) {
            // Passes a null title, which buildOfferwallUrl turns into an empty string, and inquiry
            // as the page path.
            startOfferWall(context, null, BuzzAd.appKey, userId, "inquiry");
        }
    }

    public static void showOfferWall(Activity context, String title, String userId) {
        if (!BuzzAd.initialized) {
            throw new RuntimeException("BuzzAd not correctly initialized. Please call BuzzAd.init prior to other methods.");
        }

        if (checkPlayServices(context)) {
            // A null page path makes buildOfferwallUrl use the base offerwall address.
            startOfferWall(context, title, BuzzAd.appKey, userId, null);
        }
    }
}
