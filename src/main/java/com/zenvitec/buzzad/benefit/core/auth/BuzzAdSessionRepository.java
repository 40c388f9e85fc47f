/*
 * Holds the one current profile for AuthManager. Reads and writes are synchronized on the
 * instance, and each write updates memory and DataStore together. The constructor reads the
 * DataStore back first. requestSession touches no field and is not synchronized; it builds
 * parameters from a profile and checks the answer before handing back a completed copy.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;

/**
 * Keeps the current user profile with its session, in memory and in the DataStore, so a session
 * made earlier is still there after a restart. requestSession asks the server for a new one.
 */
public class BuzzAdSessionRepository {
    /**
     * One DataStore key per profile field. restore reads them with matching types: String for the
     * user id, gender, ad id and session key, and Integer for birth year and device id.
     */
    private static final String KEY_USER_ID = "session-user-id";
    private static final String KEY_GENDER = "session-gender";
    private static final String KEY_BIRTH_YEAR = "session-birth-year";
    private static final String KEY_DEVICE_ID = "session-device-id";
    private static final String KEY_AD_ID = "session-ad-id";
    private static final String KEY_SESSION_KEY = "session-key";

    private final String appId;
    private final DataStore dataStore;
    private final SessionServiceApi sessionServiceApi;
    @Nullable
    private UserProfile userProfile;

    public BuzzAdSessionRepository(String appId, DataStore dataStore, SessionServiceApi sessionServiceApi) {
        this.appId = appId;
        this.dataStore = dataStore;
        this.sessionServiceApi = sessionServiceApi;
        // Runs at construction, so a profile stored by an earlier process is current before any
        // setUserProfile call.
        this.userProfile = restore();
    }

    /** The stored profile, or null when no user is set. */
    public synchronized UserProfile getUserProfile() {
        return userProfile;
    }

    /** Stores the profile as the current one; null clears it. */
    public synchronized void setUserProfile(@Nullable UserProfile userProfile) {
        this.userProfile = userProfile;
        if (userProfile == null) {
            // Every key is removed, so a later restore finds no user id and answers null.
            for (String key : new String[]{KEY_USER_ID, KEY_GENDER, KEY_BIRTH_YEAR, KEY_DEVICE_ID, KEY_AD_ID, KEY_SESSION_KEY}) {
                dataStore.remove(key);
            }
            return;
        }
        // A null gender, ad id or session key reaches DataStore.set as null and removes its key,
        // so restore reads it back as null. birthYear and userDeviceId are boxed to Integer and
        // stored even when 0.
        dataStore.set(KEY_USER_ID, userProfile.getUserId());
        dataStore.set(KEY_GENDER, userProfile.getGender());
        dataStore.set(KEY_BIRTH_YEAR, userProfile.getBirthYear());
        dataStore.set(KEY_DEVICE_ID, userProfile.getUserDeviceId());
        dataStore.set(KEY_AD_ID, userProfile.getAdId());
        dataStore.set(KEY_SESSION_KEY, userProfile.getSessionKey());
    }

    @Nullable
    public synchronized String getSessionKey() {
        // Null both when no profile is set and when the profile has no session yet.
        return userProfile == null ? null : userProfile.getSessionKey();
    }

    /**
     * Asks the server for a session for this profile and answers the profile completed with the
     * session key and device id. Nothing is stored here; the caller decides.
     */
    public Single<UserProfile> requestSession(@NonNull final UserProfile profile) {
        Map<String, Object> params = new HashMap<>();
        params.put("app_id", appId);
        // The server always gets publisher_user_id and ifa; a null user id or ad id is sent as the
        // empty string.
        params.put("publisher_user_id", profile.getUserId() == null ? "" : profile.getUserId());
        params.put("ifa", profile.getAdId() == null ? "" : profile.getAdId());
        // gender and birth_year are optional. A null gender or a birth year of 0 or below, as in a
        // profile built without one, is left out; birth year 1990 is sent.
        if (profile.getGender() != null) {
            params.put("gender", profile.getGender());
        }
        if (profile.getBirthYear() > 0) {
            params.put("birth_year", profile.getBirthYear());
        }
        return sessionServiceApi.requestSession(params).map(response -> {
            // A missing or empty key fails the Single with IllegalStateException, which
            // AuthManager passes to the listener's onFailure.
            if (response.getSessionKey() == null || response.getSessionKey().isEmpty()) {
                throw new IllegalStateException("The server answered no session key");
            }
            // Starts from the profile as sent, so the ad id joined by AuthManager is kept.
            // userDeviceId takes whatever deviceId the response holds.
            return new UserProfile.Builder(profile)
                    .sessionKey(response.getSessionKey())
                    .userDeviceId(response.getDeviceId())
                    .build();
        });
    }

    @Nullable
    private UserProfile restore() {
        // The user id decides whether a profile was stored; without it, no other key is read.
        String userId = dataStore.get(KEY_USER_ID, String.class);
        if (userId == null) {
            return null;
        }
        // A missing birth year or device id becomes 0. A missing or unknown gender string becomes
        // null through Gender.fromValue.
        Integer birthYear = dataStore.get(KEY_BIRTH_YEAR, Integer.class);
        Integer deviceId = dataStore.get(KEY_DEVICE_ID, Integer.class);
        return new UserProfile.Builder()
                .userId(userId)
                .gender(UserProfile.Gender.fromValue(dataStore.get(KEY_GENDER, String.class)))
                .birthYear(birthYear == null ? 0 : birthYear)
                .userDeviceId(deviceId == null ? 0 : deviceId)
                .adId(dataStore.get(KEY_AD_ID, String.class))
                .sessionKey(dataStore.get(KEY_SESSION_KEY, String.class))
                .build();
    }
}
