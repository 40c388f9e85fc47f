/*
 * Declares the remote calls that send a single event or a batch of events to the server.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.event.domain.Event

interface RemoteEventDataSource {
    fun insertEvent(event: Event): Single<RemoteEventResponse>
    fun insertEvents(events: List<Event>): Single<List<Event>>
}
