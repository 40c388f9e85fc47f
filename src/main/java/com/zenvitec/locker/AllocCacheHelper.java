/*
 * Keeps one JSON object in preferences with the time it was saved, and hands it back only within
 * an hour of that save. saveCache writes both keys and clearCache removes both. loadCache returns
 * null when the entry is stale, absent or unparsable.
 */
package com.zenvitec.locker;

import com.zenvitec.buzzcore.utils.TimeUtils;
import com.zenvitec.lib.BuzzLog;

import org.json.JSONException;
import org.json.JSONObject;

abstract class AllocCacheHelper {
    static final String logTag = "com.zenvitec.locker.a";

    static void clearCache() {
        PreferenceHelper.remove("alloc_cache_data");
        PreferenceHelper.remove("alloc_cache_time");
    }

    static void saveCache(JSONObject json) {
        PreferenceHelper.putString("alloc_cache_data", json.toString());
        PreferenceHelper.putInt("alloc_cache_time", TimeUtils.getCurrentTimestamp());
    }

    static JSONObject loadCache() {
        // With no saved time, the default 0 makes the entry expired at any real clock. If it was
        // saved at 1000, it is still returned at 4600 and counts as expired at 4601.
        int cacheTime = PreferenceHelper.getInt("alloc_cache_time", 0);
        // cached data is valid for one hour
        boolean expired = TimeUtils.getCurrentTimestamp() > (cacheTime + 3600);
        if (expired) {
            BuzzLog.d(logTag, "[GET] expired");
            return null;
        }

        String jsonString = PreferenceHelper.getString("alloc_cache_data", null);
        if (jsonString != null && !"".equals(jsonString)) {
            try {
                JSONObject json = new JSONObject(jsonString);
                BuzzLog.d(logTag, "[GET] success");
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
