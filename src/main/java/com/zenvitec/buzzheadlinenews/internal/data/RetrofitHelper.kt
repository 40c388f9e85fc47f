/*
 * Builds a Retrofit that converts with Gson on an OkHttp client. The client's only interceptor
 * copies every entry of the header map onto each outgoing request before passing it on.
 */
package com.zenvitec.buzzheadlinenews.internal.data

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a Retrofit for baseUrl whose every request carries the given headers.
 */
internal object RetrofitHelper {
    /**
     * Each call builds a new client and a new Retrofit; nothing is cached between calls.
     */
    fun getRetrofit(baseUrl: String, headers: Map<String, String>): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // OkHttp's header, unlike addHeader, replaces any value of that name, so a map
                // entry overrides a header already on the request.
                headers.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
