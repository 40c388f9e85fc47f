/*
 * Decides whether a campaign's targeting string matches the current device and user.
 * isTargetingSucceeded hands the string to the inherited BooleanEvaluator, which calls
 * parseBoolean for each operand. parseBoolean splits a fact with FACT, looks the key up in valueOf
 * and compares the two sides in compare.
 */
package com.zenvitec.locker;

import android.content.Context;
import android.os.Build;

import com.zenvitec.buzzcore.utils.AppUtils;
import com.zenvitec.buzzcore.utils.DeviceUtils;
import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.BuzzScreen;
import com.zenvitec.buzzscreen.sdk.UserProfile;
import com.zenvitec.buzzscreen.sdk.policy.FamiliesPolicy;

import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A campaign's "targeting" condition, checked against this device and user. The condition joins
 * facts with "&" (and), "|" (or), "-" (not) and parentheses, e.g. "sdk>=26&(gender=F|age<30)".
 * A fact is KEY OP VALUE with OP one of = != > >= < <=; keys are sdk, app_version, gender,
 * region, age and network. A campaign without a condition targets everyone; a fact with an unknown
 * key, or a condition that cannot be read, fails.
 */
class Targeting extends BooleanEvaluator {
    /**
     * Two-character operators come first in the alternation: if ">" came before ">=", "sdk>=26"
     * would match ">" with the value "=26". Keys are lowercase letters and underscores. The value
     * is matched lazily, so trailing spaces are dropped.
     */
    private static final Pattern FACT = Pattern.compile("^\\s*([a-z_]+)\\s*(!=|>=|<=|=|>|<)\\s*(.*?)\\s*$");

    private final Context context;

    Targeting(Context context) {
        this.context = context;
    }

    boolean isTargetingSucceeded(JSONObject campaignJson) {
        String condition = campaignJson.optString("targeting", "");
        if (StringUtils.isBlank(condition)) {
            return true;
        }
        return evaluateBoolean(condition);
    }

    @Override
    protected Boolean parseBoolean(String literal) {
        // The bare words true and false are accepted as operands alongside facts.
        String trimmed = literal.trim();
        if ("true".equals(trimmed)) {
            return Boolean.TRUE;
        }
        if ("false".equals(trimmed)) {
            return Boolean.FALSE;
        }
        Matcher matcher = FACT.matcher(trimmed);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Not a targeting fact: " + literal);
        }
        String actual = valueOf(matcher.group(1));
        // Only an unknown key yields null. A known key without data yields an empty string and is
        // still compared: with no user profile, "gender=F" is false but "gender!=F" is true.
        if (actual == null) {
            return Boolean.FALSE;
        }
        return compare(actual, matcher.group(2), matcher.group(3));
    }

    private String valueOf(String key) {
        UserProfile userProfile = BuzzScreen.getInstance().getUserProfile();
        switch (key) {
            case "sdk":
                return String.valueOf(Build.VERSION.SDK_INT);
            case "app_version":
                return String.valueOf(AppUtils.getAppVersionCode(context));
            case "gender":
                return userProfile == null ? "" : userProfile.getGender();
            case "region":
                return userProfile == null ? "" : userProfile.getRegion();
            case "age":
                // Age is reported only for a positive birth year; otherwise it is empty like the
                // other profile keys.
                if (userProfile == null || userProfile.getBirthYear() <= 0) {
                    return "";
                }
                return String.valueOf(new FamiliesPolicy().getAge(userProfile.getBirthYear()));
            case "network":
                return DeviceUtils.getNetworkTypeName(context);
            default:
                return null;
        }
    }

    /** Numbers compare as numbers; other values only by = and !=, ignoring case. */
    private static boolean compare(String actual, String operator, String expected) {
        // Example: on SDK 33, "sdk>=26" gives 33 and 26, Long.compare is positive, and the fact
        // holds. If either side is not a whole number, e.g. "26.5", the string branch is used and
        // every ordering operator returns false.
        Long actualNumber = toLong(actual);
        Long expectedNumber = toLong(expected);
        if (actualNumber != null && expectedNumber != null) {
            int order = Long.compare(actualNumber, expectedNumber);
            switch (operator) {
                case "=": return order == 0;
                case "!=": return order != 0;
                case ">": return order > 0;
                case ">=": return order >= 0;
                case "<": return order < 0;
                // FACT admits only six operators, so the default here is "<=".
                default: return order <= 0;
            }
        }
        switch (operator) {
            case "=": return actual.equalsIgnoreCase(expected);
            case "!=": return !actual.equalsIgnoreCase(expected);
            default: return false;
        }
    }

    private static Long toLong(String value) {
        try {
            // Surrounding spaces are trimmed before parsing, and an empty string fails to parse
            // and yields null.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
