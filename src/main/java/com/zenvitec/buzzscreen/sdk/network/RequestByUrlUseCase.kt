/*
 * Wraps the HTTP client so each URL request runs on the IO scheduler and delivers its result or
 * error on the Android main thread.
 */
package com.zenvitec.buzzscreen.sdk.network

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RequestByUrlUseCase @Inject constructor(
    private val buzzScreenHttpClient: BuzzScreenHttpClient
) {
    fun execute(url: String) =
        buzzScreenHttpClient.requestByUrl(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
