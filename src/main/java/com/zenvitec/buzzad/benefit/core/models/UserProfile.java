/*
 * Carries one user through AuthManager and BuzzAdSessionRepository. The app's fields decide
 * identity, and session fields are added by building a copy. isSameUser compares only the app's
 * fields, which lets AuthManager tell a new user from the same user whose session is missing.
 * Builder(UserProfile) copies every field, so a profile gains an ad id or session key while the
 * original stays as it was.
 */
package com.zenvitec.buzzad.benefit.core.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The publisher's user and the session the server gave them. userId, gender and birthYear come
 * from the app; userDeviceId, adId and sessionKey are filled in when a session is made. Instances
 * are immutable: a changed profile is a new one built with Builder.
 */
public class UserProfile implements Serializable {

    /**
     * The profile stores the enum's string value, not the enum; fromValue maps it back.
     */
    public enum Gender {
        MALE("M"),
        FEMALE("F");

        private final String value;

        Gender(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Nullable
        public static Gender fromValue(@Nullable String value) {
            for (Gender gender : values()) {
                if (gender.value.equals(value)) {
                    return gender;
                }
            }
            return null;
        }
    }

    @Nullable
    private final String userId;
    @Nullable
    private final String gender;
    /**
     * birthYear 0 means none was given; BuzzAdSessionRepository then leaves birth_year out of the
     * session request.
     */
    private final int birthYear;
    /**
     * userDeviceId is 0 until a session answer sets it.
     */
    private final int userDeviceId;
    @Nullable
    private final String adId;
    @Nullable
    private final String sessionKey;

    private UserProfile(Builder builder) {
        this.userId = builder.userId;
        this.gender = builder.gender;
        this.birthYear = builder.birthYear;
        this.userDeviceId = builder.userDeviceId;
        this.adId = builder.adId;
        this.sessionKey = builder.sessionKey;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    /** "M", "F" or null. */
    @Nullable
    public String getGender() {
        return gender;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public int getUserDeviceId() {
        return userDeviceId;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    /** Null until the server has made a session for this user. */
    @Nullable
    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isSessionReady() {
        // Any non-null key counts; requestSession fails rather than answer a profile without a
        // key.
        return sessionKey != null;
    }

    /** True when both profiles name the same user with the same gender and birth year. */
    public boolean isSameUser(@Nullable UserProfile other) {
        // userDeviceId, adId and sessionKey are ignored, so a signed-in copy and its unsigned
        // original are the same user. Example: two profiles with user id "u1", gender "F" and
        // birth year 1990 match even if only one has a session key, but birth year 0 against 1990
        // does not.
        return other != null
                && equalsNullable(userId, other.userId)
                && equalsNullable(gender, other.gender)
                && birthYear == other.birthYear;
    }

    private static boolean equalsNullable(Object a, Object b) {
        // Two nulls count as equal.
        return a == null ? b == null : a.equals(b);
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out adId and sessionKey and shows only whether a session exists; AuthManager logs
        // this string.
        return "UserProfile{userId=" + userId + ", gender=" + gender + ", birthYear=" + birthYear
                + ", userDeviceId=" + userDeviceId + ", sessionReady=" + isSessionReady() + "}";
    }

    /**
     * Unset fields start null or 0. build copies the current values, so one builder can produce
     * several profiles.
     */
    public static class Builder {
        private String userId;
        private String gender;
        private int birthYear;
        private int userDeviceId;
        private String adId;
        private String sessionKey;

        public Builder() {
        }

        /** Starts from a copy of the given profile; null starts empty. */
        public Builder(@Nullable UserProfile userProfile) {
            if (userProfile != null) {
                this.userId = userProfile.userId;
                this.gender = userProfile.gender;
                this.birthYear = userProfile.birthYear;
                this.userDeviceId = userProfile.userDeviceId;
                this.adId = userProfile.adId;
                this.sessionKey = userProfile.sessionKey;
            }
        }

        public Builder userId(@Nullable String userId) {
            this.userId = userId;
            return this;
        }

        public Builder gender(@Nullable Gender gender) {
            // Converts the enum to its string, the form the profile keeps and the session request
            // sends.
            this.gender = gender == null ? null : gender.getValue();
            return this;
        }

        public Builder birthYear(int birthYear) {
            this.birthYear = birthYear;
            return this;
        }

        public Builder userDeviceId(int userDeviceId) {
            this.userDeviceId = userDeviceId;
            return this;
        }

        public Builder adId(@Nullable String adId) {
            this.adId = adId;
            return this;
        }

        public Builder sessionKey(@Nullable String sessionKey) {
            // Null clears the key, as AuthManager does before requesting a new session.
            this.sessionKey = sessionKey;
            return this;
        }

        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
