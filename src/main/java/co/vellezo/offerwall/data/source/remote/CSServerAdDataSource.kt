/*
 * Loads ads from the server through AdService and hands each result or error to the caller's
 * callback. Loading the list also reads expiry times from the response headers and stores them in
 * PrefsStore. isExpired compares the current time with the stored list expiry, so the list counts
 * as expired until a response carrying that header has been seen. Subscriptions are not kept, so a
 * request cannot be cancelled from here.
 */
package co.vellezo.offerwall.data.source.remote

import android.annotation.SuppressLint
import ads.offerwall.PrefsStore
import ads.offerwall.TimeUtils
import co.vellezo.offerwall.network.AdService
import ads.offerwall.util.Logger
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.RemoteAdDataSource
import java.text.SimpleDateFormat

class CSServerAdDataSource : RemoteAdDataSource {
    @SuppressLint("CheckResult")
    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {
        AdService.getAd(id, from)
                .subscribe(
                        { ad -> callback.onAdLoaded(ad) },
                        { t -> callback.onDataNotAvailable(t) }
                )
    }

    @SuppressLint("CheckResult")
    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) {
        Logger.i("Load Ad list from server.")
        AdService.getAdList(from)
                .subscribe(
                        { t ->
                            t.headers().get("X-Expired-At")?.let { expiredAtStr ->
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                                // The pattern's Z expects a numeric offset such as +0900, so
                                // "2020-01-01T00:00:00+0000" parses while a trailing "Z" letter
                                // does not.
                                val expiredTime = dateFormat.parse(expiredAtStr).time
                                PrefsStore.putLong(PrefsStore.Companion.PrefField.AD_LIST_EXPIRED_AT, expiredTime)
                            }
                            t.headers().get("X-Tooltip-Expired-At")?.let { expiredAtStr ->
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                                val expiredTime = dateFormat.parse(expiredAtStr).time
                                PrefsStore.putLong(PrefsStore.Companion.PrefField.TOOL_TIP_EXPIRED_AT, expiredTime)
                            }

                            // Headers are stored before this check, so even a failed response can
                            // update the expiry; a failure status reports a bare Throwable, and a
                            // successful response with no body calls neither callback.
                            if (t.isSuccessful) {
                                t.body()?.let { list -> callback.onAdListLoaded(list.ads, list.tabs) }
                            } else {
                                callback.onDataNotAvailable(Throwable())
                            }
                        },
                        { t -> callback.onDataNotAvailable(t) }
                )
    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        // No-op
    }

    override fun isExpired(): Boolean {
        // A missing value defaults to 0, so any real clock time counts as expired until an expiry
        // has been stored.
        return TimeUtils.currentTimeMillis() > PrefsStore.getLong(PrefsStore.Companion.PrefField.AD_LIST_EXPIRED_AT, 0L)
    }
}
