/*
 * Decides when a layout must be asked for again. isOutdated and hasTooLongLifespan test expiresAt
 * against now, and each reset returns a copy with a new expiresAt instead of changing this record.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject

import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig

/**
 * A feed layout with the time (epoch millis) until which it may be used without asking the
 * server again. config is null when no layout could be had.
 */
data class FeedRemoteConfigRecord(
    val unitId: String,
    val config: FeedRemoteConfig?,
    val expiresAt: Long,
) {
    /**
     * Equality counts as outdated, so a record made by invoke is due at once.
     */
    fun isOutdated(now: Long = System.currentTimeMillis()): Boolean = expiresAt <= now

    /** Kept longer than the SDK ever keeps a layout, e.g. after the clock moved back. */
    fun hasTooLongLifespan(now: Long = System.currentTimeMillis()): Boolean = expiresAt - now > MAX_LIFESPAN_MILLIS

    /** A server layout that came already expired is still used for the default lifespan. */
    fun resetExpiresAtOnOutdated(now: Long = System.currentTimeMillis()) = copy(expiresAt = now + DEFAULT_LIFESPAN_MILLIS)

    /**
     * A Long.MAX_VALUE expiry, as the default source gives, makes hasTooLongLifespan true; this
     * reset brings it back to 24 hours from now.
     */
    fun resetExpiresAtOnLongLifespan(now: Long = System.currentTimeMillis()) = copy(expiresAt = now + MAX_LIFESPAN_MILLIS)

    /** After a failed request the server is asked again only after a short while. */
    fun resetExpiresAtOnError(now: Long = System.currentTimeMillis()) = copy(expiresAt = now + RETRY_MILLIS)

    /**
     * E.g. fresh with ttlSec 600 expires at now + 600,000; with no ttl it expires at now +
     * 3,600,000; a ttl of 0 or less is outdated at once.
     */
    companion object {
        // One hour is 3,600,000 ms, the maximum of 24 hours is 86,400,000 ms, and the five-minute
        // retry is 300,000 ms.
        const val DEFAULT_LIFESPAN_MILLIS = 60 * 60 * 1000L
        const val MAX_LIFESPAN_MILLIS = 24 * 60 * 60 * 1000L
        const val RETRY_MILLIS = 5 * 60 * 1000L

        /** A record that is already due: its lifespan is set by the reset that follows. */
        operator fun invoke(unitId: String, config: FeedRemoteConfig?): FeedRemoteConfigRecord =
            FeedRemoteConfigRecord(unitId, config, System.currentTimeMillis())

        /** A layout just received, kept for its own ttl or the default lifespan. */
        fun fresh(unitId: String, config: FeedRemoteConfig, now: Long = System.currentTimeMillis()) =
            FeedRemoteConfigRecord(unitId, config, now + (config.ttlSec?.times(1000L) ?: DEFAULT_LIFESPAN_MILLIS))
    }
}
