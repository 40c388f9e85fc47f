/*
 * @Url passes the whole tracking address on each call; the Completable reports only success or
 * error.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.network

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Calls a campaign's tracking url (impression, click); only the status matters.
 */
interface TrackingHttpClient {
    @GET
    fun track(@Url url: String): Completable
}
