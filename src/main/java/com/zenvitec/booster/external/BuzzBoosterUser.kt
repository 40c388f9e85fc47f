/*
 * As a data class, equality covers all three fields. BuzzBooster.setUser compares only `userId`,
 * though, so a change in consent or properties replaces the stored user without a new login.
 */
package com.zenvitec.booster.external

/**
 * The host app's user as BuzzBooster knows it: the id, the marketing consent when the app knows
 * it, and extra properties.
 */
data class BuzzBoosterUser @JvmOverloads constructor(
    val userId: String,
    val optInMarketing: Boolean? = null,
    val properties: Map<String, String> = emptyMap(),
) {
    class Builder {
        private var userId: String? = null
        private var optInMarketing: Boolean? = null
        /**
         * A LinkedHashMap keeps the order properties were added. `build` copies it with `toMap`,
         * so later `addProperty` calls leave users already built unchanged.
         */
        private val properties = linkedMapOf<String, String>()

        fun setUserId(userId: String): Builder = apply { this.userId = userId }

        fun setOptInMarketing(optInMarketing: Boolean): Builder = apply { this.optInMarketing = optInMarketing }

        /** A later value for the same key replaces the earlier one. */
        fun addProperty(key: String, value: String): Builder = apply { properties[key] = value }

        /** Throws IllegalStateException when no user id was set. */
        fun build(): BuzzBoosterUser = BuzzBoosterUser(
            userId = checkNotNull(userId) { "userId is required" },
            optInMarketing = optInMarketing,
            properties = properties.toMap(),
        )
    }
}
