/*
 * Holds the four identifiers needed to load headline news, and can only be built through Builder,
 * which rejects any that is unset.
 */
package com.zenvitec.buzzheadlinenews

import app.notification.res.Base64Util

class BuzzHeadlineNewsConfig private constructor (
    val deviceId: String,
    val adId: String,
    val appId: String,
    val unitId: String
) {

    class Builder {
        /**
         * An empty string means unset, so every field must get a non-empty value before build()
         * succeeds.
         */
        private var deviceId: String = ""
        private var adId: String = ""
        private var appId: String = ""
        private var unitId: String = ""

        fun deviceId(deviceId: String): Builder {
            this.deviceId = deviceId
            return this
        }

        fun adId(adId: String): Builder {
            this.adId = adId
            return this
        }

        fun appId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun unitId(unitId: String): Builder {
            this.unitId = unitId
            return this
        }

        /**
         * Checks fields in declaration order, so with several unset the deviceId message wins. It
         * stores the result of Base64Util.encodeBase64(appId), not the string given to appId(), so
         * the config's appId differs from the builder input.
         */
        fun build(): BuzzHeadlineNewsConfig {
            if (deviceId.isEmpty()) throw IllegalArgumentException("deviceId must be set")
            if (adId.isEmpty()) throw IllegalArgumentException("adId must be set")
            if (appId.isEmpty()) throw IllegalArgumentException("appId must be set")
            if (unitId.isEmpty()) throw IllegalArgumentException("unitId must be set")

            return BuzzHeadlineNewsConfig(
                deviceId,
                adId,
                Base64Util.encodeBase64(appId),
                unitId
            )
        }
    }
}
