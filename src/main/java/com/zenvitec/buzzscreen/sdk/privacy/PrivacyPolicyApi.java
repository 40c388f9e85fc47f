/*
 * Talks to the policies/privacy endpoint: callPrivacyPolicy fetches whether consent is required
 * and the text in the best matching language, and callConsent posts the user's choice. Both add
 * the SDK params to the URL parameters and queue the request through the path that skips the
 * consent gate. Both report back through a listener that must not be null. Language choice is
 * delegated to selectLanguage, which picks from the translation keys in the response.
 */
package com.zenvitec.buzzscreen.sdk.privacy;

import android.content.Context;

import com.zenvitec.buzzscreen.sdk.ApiRequest;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.BuzzScreenApi;
import com.zenvitec.buzzscreen.sdk.RequestManager;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.volley.Request;
import com.zenvitec.buzzscreen.sdk.volley.Response;
import com.zenvitec.buzzscreen.sdk.volley.VolleyError;
import com.zenvitec.lib.BuzzLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyApi {
    public interface PrivacyPolicyResponseListener {
        /**
         * Receives empty title, content and consent strings when required is false.
         */
        void onSuccess(boolean required, String title, String content, String consent);
        void onFail();
    }

    public interface ConsentResponseListener {
        void onSuccess();
        void onFail();
    }

    public static void callPrivacyPolicy(final Context context, final PrivacyPolicyResponseListener listener) {
        // A null listener fails fast, since both response paths call it.
        if (listener == null) {
            throw new RuntimeException("[callPrivacyPolicy] listener cannot be null");
        }

        HashMap<String, String> urlParams = new HashMap<String, String>();
        BuzzScreenApi.addSDKParams(context, urlParams);
        if (BuzzLog.isEnabled()) {
            BuzzLog.d("PrivacyPolicyApi", "[init] request params:" + urlParams.toString());
        }

        RequestManager.addToRequestQueueWithoutConsent(ApiRequest.makeRequest(
                Request.Method.GET, BuzzScreenApi.getUrl("policies/privacy"), null, urlParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Expects result.isRequired; a missing result or field raises
                            // JSONException and ends in onFail.
                            boolean required = response.getJSONObject("result").getBoolean("isRequired");
                            BuzzLog.d("PrivacyPolicyApi", "[init] required:" + required);
                            if (required) {
                                JSONObject translations = response.getJSONObject("result").getJSONObject("translations");
                                // Example: with keys en and ko on a Korean default locale, ko is
                                // chosen; with keys en and fr on a German locale, en is the
                                // fallback.
                                final String selectedLanguage = selectLanguage(translations.keys());
                                // Having no usable translation, not even English, counts as a
                                // failure rather than an empty success.
                                if (selectedLanguage == null) {
                                    listener.onFail();
                                } else {
                                    JSONObject language = translations.getJSONObject(selectedLanguage);
                                    listener.onSuccess(true, language.getString("title"), language.getString("content"), language.getString("consent"));
                                }
                            } else {
                                listener.onSuccess(false, "", "", "");
                            }
                        } catch (JSONException | NullPointerException e) {
                            // NullPointerException is caught as well, so any parse failure reaches
                            // onFail instead of escaping the response callback.
                            listener.onFail();
                            e.printStackTrace();
                        }
                    }
                }
                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (listener != null) listener.onFail();
                        error.printStackTrace();
                    }
                }
        ));
    }

    // Prefers the exact default-locale language, then a key containing it, then English.
    private static String selectLanguage(Iterator<String> keysIterator) {
        // Keys are copied into a set first, so the exact-match lookup can run before the substring
        // scan.
        Set<String> keys = new HashSet<>();
        while (keysIterator.hasNext()) {
            keys.add(keysIterator.next());
        }
        String appLanguage = Locale.getDefault().getLanguage();

        String selectedLanguage = null;
        if (keys.contains(appLanguage)) {
            selectedLanguage = appLanguage;
        }

        if (selectedLanguage == null) {
            // Set order is unspecified, so when several keys contain the language code, such as
            // pt-BR and pt-PT for pt, which one wins is not fixed.
            for (String serverLanguage: keys) {
                if (serverLanguage.contains(appLanguage)) {
                    selectedLanguage = serverLanguage;
                    break;
                }
            }
        }

        if (selectedLanguage == null) {
            if (keys.contains("en")) {
                selectedLanguage = "en";
            }
        }

        return selectedLanguage;
    }


    public static void callConsent(final Context context, final boolean isConsented, final ConsentResponseListener listener) {
        if (listener == null) {
            throw new RuntimeException("[callConsent] listener cannot be null");
        }

        HashMap<String, String> urlParams = new HashMap<String, String>();
        BuzzScreenApi.addSDKParams(context, urlParams);
        final UserProfile userInfo = BuzzScreen.getInstance().getUserProfile();

        // The advertising id is sent only when the user consented.
        if (isConsented) {
            urlParams.put("ifa", BuzzScreen.getInstance().getAdvertisingIdManager().getAdid());
        }
        urlParams.put("unit_device_token", userInfo.getUserId());
        // The numeric device id is sent as its decimal string.
        urlParams.put("device_id", Integer.toString(userInfo.getUserDeviceId()));
        // isConsented is sent as the string true or false.
        urlParams.put("isConsented", Boolean.toString(isConsented));

        if (BuzzLog.isEnabled()) {
            BuzzLog.d("PrivacyPolicyApi", "[consent] request params:" + urlParams.toString());
        }

        RequestManager.addToRequestQueueWithoutConsent(ApiRequest.makeRequest(
                Request.Method.POST, BuzzScreenApi.getUrl("policies/privacy"), null, urlParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Any successful response counts as success; the body is not read.
                        listener.onSuccess();
                    }
                }
                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onFail();
                        error.printStackTrace();
                    }
                }
        ));
    }
}
