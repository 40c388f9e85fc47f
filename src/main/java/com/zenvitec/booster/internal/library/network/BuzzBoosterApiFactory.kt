/*
 * Builds a Retrofit client for the booster server with Gson decoding and RxJava 2 return types.
 * The token is read on every request, so setting or clearing it takes effect on the next call
 * without rebuilding the client.
 */
package com.zenvitec.booster.internal.library.network

import com.google.gson.Gson
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrlSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * Builds the booster API client on the BOOSTER_API server address. Each request carries the
 * authorization token the host app handed over (BuzzBooster.setAuthorizationToken), when there is
 * one.
 */
internal object BuzzBoosterApiFactory {
    /**
     * Volatile because the host app sets it on its own thread while OkHttp threads read it.
     */
    @Volatile
    @JvmStatic
    var authorizationToken: String? = null

    /** The booster server's base address, ending in "/" so relative paths resolve under it. */
    @JvmStatic
    fun baseUrl(): String = ServerUrlSettings.get(ServerDomain.BOOSTER_API).url.trimEnd('/') + "/"

    @JvmStatic
    fun create(gson: Gson): BuzzBoosterApi {
        val authorization = Interceptor { chain ->
            val token = authorizationToken
            // The token is sent only to the booster host. Calls with an @Url pointing elsewhere,
            // such as another host, go out without an Authorization header, and so does every call
            // while the token is null or empty.
            val request = if (token.isNullOrEmpty() ||
                !chain.request().url().host().equals(URI(baseUrl()).host, ignoreCase = true)
            ) {
                chain.request()
            } else {
                chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            }
            chain.proceed(request)
        }
        // A connection or read that takes longer than 10 seconds fails the request, and the
        // failure reaches the caller as an error of the Single or Completable.
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(authorization)
            .build()
        // Both factories are needed: Gson decodes the DTOs, and the RxJava 2 adapter makes the
        // Single and Completable return types work.
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(BuzzBoosterApi::class.java)
    }
}
