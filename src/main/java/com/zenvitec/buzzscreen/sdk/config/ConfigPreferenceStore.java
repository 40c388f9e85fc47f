/*
 * Keeps server-supplied settings in a PreferenceStore and serves them through typed getters, each
 * with its own default. setConfigs() keeps only the known keys whose values pass a type check,
 * then marks the store as initiated. The periodic and retry workers use that flag to decide
 * whether a first load has happened.
 */
package com.zenvitec.buzzscreen.sdk.config;

import com.zenvitec.buzzcore.utils.StringUtils;
import com.zenvitec.buzzscreen.sdk.PreferenceStore;
import com.zenvitec.buzzscreen.sdk.config.data.Config;
import com.zenvitec.lib.BuzzLog;

import java.util.List;

import javax.inject.Inject;

public class ConfigPreferenceStore {
    /**
     * The key names are used both to look up values and to match the keys in incoming configs, so
     * renaming one makes stored values unreachable.
     */
    public interface PrefKeys {
        public static final String BATTERY_OPTIMIZATION_GUIDE_PAGE_URL = "BATTERY_OPTIMIZATION_GUIDE_PAGE_URL";
        public static final String YOUTUBE_KEY = "YOUTUBE_KEY";
        public static final String STU_OPT_OUT_ENABLED = "STU_OPT_OUT_ENABLED";
        public static final String STU_OPT_OUT_VIEW_COUNT_THRESHOLD = "STU_OPT_OUT_VIEW_COUNT_THRESHOLD";
        public static final String OVERLAY_PERMISSION_GUIDE_FORCED = "OVERLAY_PERMISSION_GUIDE_FORCED";
        public static final String OVERLAY_PERMISSION_GUIDE_PERIOD_IN_SEC = "OVERLAY_PERMISSION_GUIDE_PERIOD_IN_SEC";
        public static final String LOCKSCREEN_ROULETTE_ENABLED = "LOCKSCREEN_ROULETTE_ENABLED";
    }

    private PreferenceStore preferenceStore;
    /**
     * This flag lives in memory only and starts false for each new instance, whatever values the
     * PreferenceStore already holds.
     */
    private boolean initiated = false;

    @Inject
    public ConfigPreferenceStore(PreferenceStore preferenceStore) {
        this.preferenceStore = preferenceStore;
    }

    public String getBatteryOptimizationGuidePageUrl() {
        return preferenceStore.getString(PrefKeys.BATTERY_OPTIMIZATION_GUIDE_PAGE_URL, "");
    }

    public String getYoutubeKey() {
        return preferenceStore.getString(PrefKeys.YOUTUBE_KEY, "");
    }

    /**
     * This is true only when a non-empty URL has been stored, because the default is the empty
     * string.
     */
    public boolean isBatteryOptimizationGuideAvailable() {
        return StringUtils.isNotEmpty(preferenceStore.getString(PrefKeys.BATTERY_OPTIMIZATION_GUIDE_PAGE_URL, ""));
    }

    public boolean isZenvitecRouletteEnabled() {
        // The roulette is on by default and turns off only when a config stores false.
        return preferenceStore.getBoolean(PrefKeys.LOCKSCREEN_ROULETTE_ENABLED, true);
    }

    public boolean isOverlayPermissionGuideForced() {
        return preferenceStore.getBoolean(PrefKeys.OVERLAY_PERMISSION_GUIDE_FORCED, false);
    }

    public int getOverlayPermissionGuidePeriodInSec() {
        // The default is 0 seconds when no period has been received.
        return preferenceStore.getInt(PrefKeys.OVERLAY_PERMISSION_GUIDE_PERIOD_IN_SEC, 0);
    }

    public boolean isSTUOptOutEnabled() {
        return preferenceStore.getBoolean(PrefKeys.STU_OPT_OUT_ENABLED, false);
    }

    public int getSTUOptOutViewCountThreshold() {
        // The default threshold is 5 when the server has not sent one.
        return preferenceStore.getInt(PrefKeys.STU_OPT_OUT_VIEW_COUNT_THRESHOLD, 5);
    }

    public boolean isInitiated() {
        return initiated;
    }

    /**
     * An unknown key, or a value that fails the type check, is skipped and leaves the stored value
     * as it was. A key that appears twice is written twice, so the later entry wins. A null list
     * throws in the loop and leaves initiated unchanged.
     */
    public void setConfigs(List<Config> configs) {
        for(Config config : configs) {
            String key = config.getKey();
            String value = config.getValue();

            if(PrefKeys.BATTERY_OPTIMIZATION_GUIDE_PAGE_URL.equals(key) && isValidPrefValue(key, value, String.class)) {
                preferenceStore.putString(key, value);

            } else if(PrefKeys.YOUTUBE_KEY.equals(key) && isValidPrefValue(key, value, String.class)) {
                preferenceStore.putString(key, value);

            } else if(PrefKeys.STU_OPT_OUT_ENABLED.equals(key) && isValidPrefValue(key, value, Boolean.class)) {
                // No Boolean check is made upstream, and parseBoolean gives true only for "true"
                // in any case, so "yes" or "1" is stored as false.
                preferenceStore.putBoolean(key, Boolean.parseBoolean(value));

            } else if(PrefKeys.STU_OPT_OUT_VIEW_COUNT_THRESHOLD.equals(key) && isValidPrefValue(key, value, Integer.class)) {
                // The value was already parsed once in isValidPrefValue, so "10" is stored as 10
                // and "abc" never reaches this line.
                preferenceStore.putInt(key, Integer.parseInt(value));

            } else if(PrefKeys.OVERLAY_PERMISSION_GUIDE_FORCED.equals(key) && isValidPrefValue(key, value, Boolean.class)) {
                preferenceStore.putBoolean(key, Boolean.parseBoolean(value));

            } else if(PrefKeys.OVERLAY_PERMISSION_GUIDE_PERIOD_IN_SEC.equals(key) && isValidPrefValue(key, value, Integer.class)) {
                preferenceStore.putInt(key, Integer.parseInt(value));

            } else if(PrefKeys.LOCKSCREEN_ROULETTE_ENABLED.equals(key) && isValidPrefValue(key, value, Boolean.class)) {
                preferenceStore.putBoolean(key, Boolean.parseBoolean(value));
            }
        }

        // Set even when the list is empty or no key matched, so an empty reply still counts as
        // initiated.
        initiated = true;
    }

    /**
     * For Integer and Long the value must parse, and for any other class a non-null value is
     * enough. For example, "3000000000" overflows int, so parseInt throws and the method returns
     * false.
     */
    private boolean isValidPrefValue(String key, String value, Class clazz) {
        if(StringUtils.isEmpty(key) || value == null || clazz == null) {
            return false;

        } else {
            try {
                if(clazz == Integer.class) {
                    Integer.parseInt(value);

                } else if(clazz == Long.class) {
                    Long.parseLong(value);
                }
                return true;

            } catch (Throwable t) {
                BuzzLog.w("ConfigPreferenceStore", "Something is wrong on key[" + key + "], value[" + value + "]", t);
                return false;
            }
        }
    }
}
