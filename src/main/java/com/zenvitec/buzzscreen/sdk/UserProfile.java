/*
 * Stores each profile field under its own preference key and reads it back, with a default, on
 * every get, so there is no cached copy and a set is seen by the next get. Setters turn a null
 * string into "", which the getters also return for a key that was never written, so a cleared
 * value and an unset one look the same. The favourite categories are packed into one comma-joined
 * string.
 */
package com.zenvitec.buzzscreen.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.zenvitec.buzzscreen.sdk.di.BuzzScreenScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The user of the host app as the lock-screen server knows them. The app sets the user id, birth
 * year, gender and region before activation; the device id is the one the server gave this device
 * at init (0 until then). Every value is kept in the PreferenceStore, so it survives a restart.
 */
@BuzzScreenScope
public class UserProfile {
    public static final String GENDER_MALE = "M";
    public static final String GENDER_FEMALE = "F";

    static final String KEY_USER_ID = "user_profile_user_id";
    static final String KEY_USER_DEVICE_ID = "user_profile_user_device_id";
    static final String KEY_BIRTH_YEAR = "user_profile_birth_year";
    static final String KEY_GENDER = "user_profile_gender";
    static final String KEY_REGION = "user_profile_region";
    static final String KEY_FAVORITE_CATEGORIES = "user_profile_favorite_categories";
    static final String KEY_FORCE_ALLOCATION_PULL = "user_profile_force_allocation_pull";

    private final Context context;
    private final PreferenceStore preferenceStore;

    @Inject
    public UserProfile(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.preferenceStore = preferenceStore;
    }

    public String getUserId() {
        return preferenceStore.getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        preferenceStore.putString(KEY_USER_ID, userId == null ? "" : userId);
    }

    /** The id the server gave this device at init; 0 before the first init. */
    public int getUserDeviceId() {
        return preferenceStore.getInt(KEY_USER_DEVICE_ID, 0);
    }

    public void setUserDeviceId(int userDeviceId) {
        preferenceStore.putInt(KEY_USER_DEVICE_ID, userDeviceId);
    }

    /** 0 when not set. */
    public int getBirthYear() {
        return preferenceStore.getInt(KEY_BIRTH_YEAR, 0);
    }

    public void setBirthYear(int birthYear) {
        preferenceStore.putInt(KEY_BIRTH_YEAR, birthYear);
    }

    /** "M", "F" or "" when not set. */
    public String getGender() {
        return preferenceStore.getString(KEY_GENDER, "");
    }

    public void setGender(String gender) {
        preferenceStore.putString(KEY_GENDER, gender == null ? "" : gender);
    }

    public String getRegion() {
        return preferenceStore.getString(KEY_REGION, "");
    }

    public void setRegion(String region) {
        preferenceStore.putString(KEY_REGION, region == null ? "" : region);
    }

    public List<String> getFavoriteCategories() {
        // The list is stored as a single comma-joined string.
        String joined = preferenceStore.getString(KEY_FAVORITE_CATEGORIES, "");
        // An empty string gives an empty list rather than [""]. Otherwise the string is split on
        // commas, so "news,sports" comes back as two entries, and a category that itself holds a
        // comma comes back as two.
        if (TextUtils.isEmpty(joined)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    public void setFavoriteCategories(List<String> categories) {
        // A null list is stored as ""; an empty list also joins to "", and both read back as an
        // empty list.
        preferenceStore.putString(KEY_FAVORITE_CATEGORIES, categories == null ? "" : TextUtils.join(",", categories));
    }

    /** When set, the campaign pool pulls even before the device is registered and without its throttles. */
    public boolean isForceAllocationPullEnabled() {
        return preferenceStore.getBoolean(KEY_FORCE_ALLOCATION_PULL, false);
    }

    public void setForceAllocationPullEnabled(boolean enabled) {
        preferenceStore.putBoolean(KEY_FORCE_ALLOCATION_PULL, enabled);
    }

    /** Activation needs at least the user id. */
    public boolean isValid() {
        // Only the user id is checked, so the birth year, gender and region may all stay unset.
        return !TextUtils.isEmpty(getUserId());
    }

    @Override
    public String toString() {
        // The favourite categories and the force-pull flag are not part of this text.
        return "UserProfile{userId=" + getUserId() + ", userDeviceId=" + getUserDeviceId() + ", birthYear=" + getBirthYear()
                + ", gender=" + getGender() + ", region=" + getRegion() + "}";
    }
}
