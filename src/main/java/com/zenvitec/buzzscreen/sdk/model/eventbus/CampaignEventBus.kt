/*
 * Relays campaign point and pool updates to listeners through the shared RxBus. Each update method
 * publishes one event type, while register opens one subscription per type and bundles both into a
 * single CompositeDisposable, so disposing it through unregister stops both callbacks together.
 */
package com.zenvitec.buzzscreen.sdk.model.eventbus

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.lib.rxbus.RxEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CampaignEventBus @Inject constructor(): EventBus<CampaignEventBus.CampaignEventListener> {

    companion object {
        const val TAG = "CampaignEventBus"
    }

    override fun unregister(disposables: CompositeDisposable) {
        disposables.dispose()
    }

    /**
     * The points value travels in the event's field named campaignId and reaches
     * onUpdateCampaignPoint as the same number, for example 150 published gives 150 delivered.
     */
    fun updateCampaignPoints(points: Long) {
        RxBus.publish(UpdateCampaignPointsEvent(points))
    }

    fun updateCampaignPool(campaignIds: ArrayList<Long>) {
        RxBus.publish(CampaignPoolChangeEvent(campaignIds))
    }

    override fun register(listener: CampaignEventListener): CompositeDisposable {
        val disposables = CompositeDisposable()
        disposables.add(
            RxBus.register(UpdateCampaignPointsEvent::class.java)
                .subscribe({ event ->
                    listener.onUpdateCampaignPoint(event.campaignId)
                }, { e ->
                    BuzzLog.e(TAG, e)
                })
        )

        // Each event type has its own error handler, so an error that ends the points subscription
        // leaves this pool subscription running.
        disposables.add(
            RxBus.register(CampaignPoolChangeEvent::class.java)
                .subscribe({ event ->
                    listener.onCampaignPoolChanged(event.campaignIds)
                }, { e ->
                    BuzzLog.e(TAG, e)
                })
        )

        return disposables
    }

    interface CampaignEventListener {
        fun onUpdateCampaignPoint(points: Long)
        fun onCampaignPoolChanged(campaignIds: ArrayList<Long>)
    }

    internal data class UpdateCampaignPointsEvent(val campaignId: Long) : RxEvent()
    internal data class CampaignPoolChangeEvent(val campaignIds: ArrayList<Long>) : RxEvent()
}
