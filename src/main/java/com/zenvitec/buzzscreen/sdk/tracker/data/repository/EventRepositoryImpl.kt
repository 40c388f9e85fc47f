/*
 * Implements the tracker domain's EventRepository by wrapping an event name in
 * SendSimpleEventParams and handing it to the injected EventDataSource. The returned Completable
 * is the data source's own, so success, errors and when the request runs are all decided there.
 */
package com.zenvitec.buzzscreen.sdk.tracker.data.repository

import com.zenvitec.buzzscreen.sdk.tracker.data.datasource.EventDataSource
import com.zenvitec.buzzscreen.sdk.tracker.data.model.SendSimpleEventParams
import com.zenvitec.buzzscreen.sdk.tracker.domain.EventRepository
import io.reactivex.Completable
import javax.inject.Inject

internal class EventRepositoryImpl @Inject constructor(
    private val eventDataSource: EventDataSource
) : EventRepository {
    /**
     * Only the event name is set here; the device, app and user fields are filled by the params
     * collectors when the data source builds the request.
     */
    override fun sendSimpleEvent(eventName: String): Completable =
        eventDataSource.sendSimpleEvent(SendSimpleEventParams(eventName = eventName))
}
