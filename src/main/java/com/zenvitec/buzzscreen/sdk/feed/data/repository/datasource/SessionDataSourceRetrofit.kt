/*
 * Asks DeviceV3HttpClient for a new session for this device. It writes the id and its expiry time
 * to SessionCache before emitting the id, so a later read through the cache source finds it.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.feed.data.cache.SessionCache
import com.zenvitec.buzzscreen.sdk.feed.data.model.SessionParams
import com.zenvitec.buzzscreen.sdk.feed.network.DeviceV3HttpClient
import io.reactivex.Single
import javax.inject.Inject

/**
 * Opens a session on the server for this device and caches it for its time to live (an hour when
 * the server names none).
 */
internal class SessionDataSourceRetrofit @Inject constructor(
    private val deviceV3HttpClient: DeviceV3HttpClient,
    private val paramsBuilder: ParamsBuilder,
    private val sessionCache: SessionCache,
) : SessionDataSource {
    override fun getSessionId(): Single<String> = Single.defer {
        val params = SessionParams()
        val fields = paramsBuilder.build(params)
        // A null device id goes into the path as an empty segment.
        deviceV3HttpClient.createSession(params.deviceId ?: "", fields)
    }.map { response ->
        val sessionId = response.body()?.sessionId
        if (!response.isSuccessful || sessionId.isNullOrEmpty()) {
            throw Exception(response.message())
        }
        // A ttl of 1800 gives an expiry of now plus 1,800,000 ms. A ttl of 0 or below falls back
        // to DEFAULT_TTL_SECONDS.
        val ttlSeconds = response.body()?.ttl?.takeIf { it > 0 } ?: DEFAULT_TTL_SECONDS
        sessionCache.putSession(sessionId, System.currentTimeMillis() + ttlSeconds * 1000)
        sessionId
    }

    companion object {
        private const val DEFAULT_TTL_SECONDS = 3600L
    }
}
