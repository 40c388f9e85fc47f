/*
 * Turns ad tracking and reward calls into RxJava streams over Retrofit, with @Url so each call
 * goes to the url the ad carries. Reward replies are mapped from the server's result string, and
 * every failure is also mapped to a RewardResult, so callers only ever see results.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import com.google.gson.annotations.SerializedName
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Sends a native ad's tracking calls and its reward request through the SDK's HTTP client. Urls
 * may be absolute or relative to the benefit API.
 */
internal object NativeAdEventSender {
    /**
     * Builds a new proxy on each access from the Retrofit instance the base component returns.
     */
    private val api: AdEventApi
        get() = BuzzAdBenefitBase.getInstance().benefitBaseComponent.retrofit().create(AdEventApi::class.java)

    /**
     * The response body is ignored; only whether the GET completes or fails matters.
     */
    fun sendImpression(url: String): Completable = api.track(url)

    fun requestReward(url: String, params: Map<String, Any>): Single<RewardResult> =
        api.requestReward(url, params)
            .map { response -> response.toRewardResult() }
            .onErrorReturn { error ->
                when (error) {
                    is SocketTimeoutException -> RewardResult.NETWORK_TIMEOUT
                    is HttpException -> if (error.code() >= 500) RewardResult.UNKNOWN_SERVER_ERROR else RewardResult.REQUEST_ERROR
                    is IOException -> RewardResult.UNKNOWN_NETWORK_ERROR
                    else -> RewardResult.UNKNOWN_ERROR
                }
            }

    interface AdEventApi {
        @GET
        fun track(@Url url: String): Completable

        @POST
        fun requestReward(@Url url: String, @Body params: Map<String, @JvmSuppressWildcards Any>): Single<RewardResponse>
    }

    data class RewardResponse(@SerializedName("result") val result: String?) {
        /**
         * An unknown or missing result string is treated as a server error.
         */
        fun toRewardResult(): RewardResult = when (result) {
            "success" -> RewardResult.SUCCESS
            "already_participated" -> RewardResult.ALREADY_PARTICIPATED
            "missing_reward" -> RewardResult.MISSING_REWARD
            "too_short_to_participate" -> RewardResult.TOO_SHORT_TO_PARTICIPATE
            else -> RewardResult.UNKNOWN_SERVER_ERROR
        }
    }
}
