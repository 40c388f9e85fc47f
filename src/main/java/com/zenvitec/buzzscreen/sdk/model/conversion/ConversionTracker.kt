/*
 * Confirms the reward for a campaign's PARTICIPATED event by calling its status-check URL on the
 * io scheduler and reporting the outcome to a listener on the main thread. checkConversion is the
 * entry point and does nothing unless the campaign is flagged as participated.
 */
package com.zenvitec.buzzscreen.sdk.model.conversion

import com.zenvitec.buzzscreen.sdk.Campaign
import com.zenvitec.buzzscreen.sdk.data.model.Event
import com.zenvitec.buzzscreen.sdk.model.conversion.data.model.ConversionStatusCheckResponse
import com.zenvitec.buzzscreen.sdk.model.conversion.domain.RequestRewardCheckStatusUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Checks the reward status of a participated campaign and reports the result to the listener.
 */
internal class ConversionTracker @Inject constructor(
    private val requestRewardCheckStatusUseCase: RequestRewardCheckStatusUseCase
) {
    private fun requestRewardStatus(campaign: Campaign, listener: EventRequestListener) {
        val event = campaign.getEvent(Event.Type.PARTICIPATED)
        // With no PARTICIPATED event or no reward this returns silently, so the listener is never
        // called.
        val reward = event?.reward ?: return
        requestRewardCheckStatusUseCase(reward.statusCheckUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { conversionStatusCheckResponse ->
                    if (conversionStatusCheckResponse.result == ConversionStatusCheckResponse.RewardStatus.SUCCESS) {
                        // Reached only for a SUCCESS result; the reward is marked before success
                        // is reported.
                        reward.markAsRewarded()
                        listener.onSuccess()
                    } else {
                        // Any other status becomes a failure carrying a RuntimeException, while
                        // request errors reach onFailure unchanged.
                        listener.onFailure(RuntimeException("Conversion failed"))
                    }
                },
                { listener.onFailure(it) }
            )

    }

    fun checkConversion(
        campaign: Campaign,
        eventRequestListener: EventRequestListener
    ) {
        if (campaign.isEventTypeParticipated) {
            requestRewardStatus(campaign, eventRequestListener)
        }
    }


    /**
     * Both callbacks run on the Android main thread because of observeOn.
     */
    interface EventRequestListener {
        fun onSuccess()
        fun onFailure(e: Throwable)
    }
}
