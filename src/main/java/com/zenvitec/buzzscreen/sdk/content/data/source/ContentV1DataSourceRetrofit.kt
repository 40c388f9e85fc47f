/*
 * Calls the HTTP client on the IO scheduler and unwraps the HTTP response, emitting its body or
 * failing the Single.
 */
package com.zenvitec.buzzscreen.sdk.content.data.source

import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.content.ContentV1HttpClient
import com.zenvitec.buzzscreen.sdk.content.data.model.ContentChannelsResponse
import javax.inject.Inject

internal class ContentV1DataSourceRetrofit @Inject constructor(
    private val contentV1HttpClient: ContentV1HttpClient
) : ContentV1DataSource {

    override fun fetchChannels(ids: String): Single<ContentChannelsResponse> {
        return contentV1HttpClient.fetchChannels(ids)
            .subscribeOn(Schedulers.io())
            .flatMap { responseRaw ->
                val body = responseRaw.body()
                // Both checks matter, because Retrofit's body() is nullable even on a successful
                // status.
                if (responseRaw.isSuccessful && body != null) {
                    Single.just(body)
                } else {
                    // Throwing inside flatMap makes RxJava emit onError carrying the HTTP status
                    // message, rather than throwing to the caller.
                    throw Exception(responseRaw.message())
                }
            }
    }
}
