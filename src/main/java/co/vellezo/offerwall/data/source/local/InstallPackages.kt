/*
 * Tracks joined install ads whose app is still missing, in one private preferences file. Each key
 * is a package name and each value a small JSON record. insertPackageInfo writes a record when the
 * user joins, and getClickKey reads back the key an install postback needs. getPackages lists the
 * stored packages, and deletePackageInfo drops one. All four are synchronized on the object, so
 * calls from different threads in this process run one at a time.
 */
package co.vellezo.offerwall.data.source.local

import android.content.Context
import org.json.JSONObject

/**
 * The cost-per-install ads the user joined and whose app is not installed yet: for each package,
 * the ad id and the click key its install postback is sent with. Kept in the SDK's preferences so
 * installs are still matched after the app restarts.
 */
object InstallPackages {
    /**
     * Every key in this file is a package name, which getPackages relies on when it returns all
     * keys.
     */
    private const val PREFS_NAME = "co.vellezo.install_packages"

    /**
     * The application context is used, so no activity is held by the preferences lookup.
     */
    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Synchronized
    fun insertPackageInfo(context: Context, adId: Int, packageName: String?, clickKey: String?) {
        // A blank package or click key leaves nothing to match or post, so the join isn't recorded
        // at all.
        if (packageName.isNullOrBlank() || clickKey.isNullOrBlank()) return
        // created_at is stored in milliseconds, but nothing here reads it back.
        val record = JSONObject()
            .put("ad_id", adId)
            .put("click_key", clickKey)
            .put("created_at", System.currentTimeMillis())
        // putString replaces any earlier record for the same package, so the latest join wins;
        // apply writes to disk in the background.
        prefs(context).edit().putString(packageName, record.toString()).apply()
    }

    @Synchronized
    fun getClickKey(context: Context, packageName: String): String? {
        val record = prefs(context).getString(packageName, null) ?: return null
        return try {
            // optString gives "" for a missing key, turned into null here, so callers see null
            // alike for no record, no key or an empty key.
            JSONObject(record).optString("click_key").ifEmpty { null }
        } catch (e: Exception) {
            // A record that isn't valid JSON also yields null and stays stored.
            null
        }
    }

    /**
     * An empty file gives null, not an empty list.
     */
    @Synchronized
    fun getPackages(context: Context): List<String>? =
        prefs(context).all.keys.toList().ifEmpty { null }

    @Synchronized
    fun deletePackageInfo(context: Context, packageName: String) {
        // Removing a package with no record changes nothing.
        prefs(context).edit().remove(packageName).apply()
    }
}
