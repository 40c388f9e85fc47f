/*
 * Stores the user's id, birth year and gender in one private SharedPreferences file through
 * static, synchronized helpers. init must run first: before it, or after init(null), reads return
 * null or the given default and writes are silently dropped.
 */
package ads.offerwall

import android.content.Context
import android.content.SharedPreferences

/** The user's settings given to the SDK (id, birth year, gender), kept across launches. */
abstract class UserStore {
    companion object {
        @Volatile
        private var preferences: SharedPreferences? = null
        const val prefsName: String = "co.vellezo.user"

        @Synchronized
        fun init(context: Context?) {
            preferences = context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        }

        @Synchronized
        fun getString(key: Key): String? = preferences?.getString(key.key, null)

        @Synchronized
        fun putString(key: Key, value: String?) {
            // apply writes memory at once and disk later, so a put is visible to the next get
            // right away.
            preferences?.edit()?.putString(key.key, value)?.apply()
        }

        @Synchronized
        fun getInt(key: Key, defaultValue: Int): Int = preferences?.getInt(key.key, defaultValue) ?: defaultValue

        @Synchronized
        fun putInt(key: Key, value: Int) {
            preferences?.edit()?.putInt(key.key, value)?.apply()
        }

        @Synchronized
        fun clear() {
            preferences?.edit()?.clear()?.apply()
        }

        /**
         * key is the preference name each value is stored under.
         */
        enum class Key(val key: String) {
            USER_ID("user_id"),
            BIRTH_YEAR("birth_year"),
            GENDER("gender");
        }
    }
}
