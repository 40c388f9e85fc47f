/*
 * Returns wall-clock epoch milliseconds, which jump when the device clock changes.
 */
package ads.offerwall

/** The clock the offerwall's countdowns and cache expiry read. */
object TimeUtils {
    fun currentTimeMillis(): Long = System.currentTimeMillis()
}
