package com.zenvitec.lib.config.domain.model

/** What the config server is asked with: query values plus the request headers. */
data class ConfigRequest(
    val appId: String,
    val unitId: String?,
    val ifa: String?,
    val sdkName: String,
    val sdkVersion: String,
    val sdkVersionCode: Int,
    val headers: Map<String, String>,
    val platform: String = "A",
)
