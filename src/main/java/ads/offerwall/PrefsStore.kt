/*
 * Wraps one private SharedPreferences file behind synchronized static accessors keyed by
 * PrefField. init must run with a non-null context before writes take effect. Before that, reads
 * return null or the given default, and putLong does nothing.
 */
package ads.offerwall

import android.content.Context
import android.content.SharedPreferences

abstract class PrefsStore {
    companion object {
        @Volatile
        private var preferences: SharedPreferences? = null
        val prefsName: String = "co.vellezo.cores"

        @Synchronized
        fun init(context: Context?) {
            if (preferences != null) {
                // 이미 초기화된 경우에도 아래에서 다시 설정한다
                Unit
            }
            // Each call replaces the stored instance, and a null context clears it, so later reads
            // fall back to their defaults.
            preferences = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }

        @Synchronized
        fun getString(field: PrefField): String? {
            return preferences?.getString(field.key, null)
        }

        @Synchronized
        fun putString(field: PrefField, value: String?) {
            val editor = preferences!!.edit()
            editor.putString(field.key, value)
            editor.apply()
        }

        @Synchronized
        fun getLong(field: PrefField, defaultValue: Long): Long {
            return preferences?.getLong(field.key, defaultValue) ?: defaultValue
        }

        @Synchronized
        fun putLong(field: PrefField, value: Long) {
            // apply writes asynchronously, so later reads in this process see the value at once
            // while the disk write happens afterwards.
            preferences?.edit()?.putLong(field.key, value)?.apply()
        }

        /**
         * These are the keys in the preferences file, and changing a key string strands values
         * already stored under the old key.
         */
        enum class PrefField(val key: String) {
            FIRST_LAUNCH_TIME("first_launch_time"),
            FIRST_INSTALL_TIME("first_install_time"),
            LAST_UPDATE_TIME("last_update_time"),
            AD_LIST_EXPIRED_AT("ad_list_expired_at"),
            TOOL_TIP_EXPIRED_AT("tool_tip_expired_at");
        }
    }
}
