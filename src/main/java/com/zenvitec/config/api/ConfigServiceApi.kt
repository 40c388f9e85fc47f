/*
 * Describes the remote config request for Retrofit and the Gson shape of its answer. The call
 * returns a Single that either emits the parsed ConfigsResponse once or fails.
 */
package com.zenvitec.config.api

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/** The config server, at ServerUrlSettings BASE: GET {BASE}/remote-configs. Null queries are left out. */
interface ConfigServiceApi {
    /**
     * The headers map is added to the request as given. The path is relative, so it is resolved
     * against the base url of the Retrofit instance that creates this interface.
     */
    @GET("remote-configs")
    fun getConfigs(
        @HeaderMap headers: Map<String, String>,
        @Query("app_id") appId: String,
        @Query("unit_id") unitId: String?,
        @Query("ifa") ifa: String?,
        @Query("sdk_name") sdkName: String,
        @Query("sdk_version") sdkVersion: String,
        @Query("sdk_version_code") sdkVersionCode: Int,
        @Query("platform") platform: String,
    ): Single<ConfigsResponse>
}

/** `{"configs": {"<key>": <string, number, boolean or JSON>}}` */
data class ConfigsResponse(@SerializedName("configs") val configs: Map<String, JsonElement?>?)
