/*
 * The identity sent with a remote config request. The Builder starts from the app id and fills the
 * other fields one at a time, and any SDK field it never sets goes out as an empty string or 0.
 */
package com.zenvitec.lib.config

/**
 * Who asks for a remote config: the app (and unit, when set) plus the SDK and the user's ad id and
 * auth token. Equal params mean the same config, so callers key their RemoteConfig cache by it.
 */
data class ConfigParams(
    val appId: String,
    val unitId: String?,
    val ifa: String?,
    val sdkName: String,
    val sdkVersion: String,
    val sdkVersionCode: Int,
    val authToken: String?,
) {
    /**
     * Only appId is required, so build always succeeds.
     */
    class Builder(private val appId: String) {
        /**
         * Null means unset. ConfigModule names the preferences file "app" when unitId is null, and
         * adds no Authorization header when authToken is null.
         */
        private var unitId: String? = null
        private var ifa: String? = null
        private var sdkName: String = ""
        private var sdkVersion: String = ""
        private var sdkVersionCode: Int = 0
        private var authToken: String? = null

        /** A null unit asks for the app-wide config. */
        fun unitId(unitId: String?) = apply { this.unitId = unitId }

        fun ifa(ifa: String?) = apply { this.ifa = ifa }

        fun sdkName(sdkName: String) = apply { this.sdkName = sdkName }

        fun sdkVersion(sdkVersion: String) = apply { this.sdkVersion = sdkVersion }

        fun sdkVersionCode(sdkVersionCode: Int) = apply { this.sdkVersionCode = sdkVersionCode }

        /**
         * A null or empty token leaves the config request without an Authorization header.
         */
        fun authToken(authToken: String?) = apply { this.authToken = authToken }

        /**
         * As a data class, two builds with the same values are equal and have the same hash, so
         * they find the same cache entry.
         */
        fun build() = ConfigParams(appId, unitId, ifa, sdkName, sdkVersion, sdkVersionCode, authToken)
    }
}
