/*
 * Sends events through BuzzBoosterApi, always passing the injected UUID and app key, and maps each
 * outcome to a result. The single-event path never emits an error: every failure becomes a
 * RemoteEventResponse. The batch path has no such mapping, so network and HTTP errors reach the
 * subscriber as errors.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import io.reactivex.Single
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import com.zenvitec.booster.internal.library.network.di.BuzzUUID
import javax.inject.Inject
import retrofit2.HttpException

internal class RemoteEventDataSourceImpl @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @param:AppKey private val appKey: String,
    @param:BuzzUUID private val buzzUuid: String
) : RemoteEventDataSource {
    /**
     * Completes with Success for this event when the API call finishes; any error is turned into a
     * response by toResponse.
     */
    override fun insertEvent(event: Event): Single<RemoteEventResponse> {
        return buzzBoosterApi.sendEvent(buzzUuid, event.toBody(), appKey)
            .toSingle { event.getSuccessResponse() }
            .onErrorReturn { throwable ->
                event.toResponse(throwable)
            }
    }

    /**
     * Emits the same list it was given once the call completes, with no per-event status.
     */
    override fun insertEvents(events: List<Event>): Single<List<Event>> {
        return buzzBoosterApi.sendEvents(buzzUuid, events.toBody(), appKey)
            .toSingle { events }
    }

    private fun Event.getSuccessResponse(): RemoteEventResponse = RemoteEventResponse.Success(this)

    /**
     * A 4xx HTTP error, such as 404, gives DoNotRetry for the event. A 500 or a non-HTTP error
     * such as an IOException gives Failure with the throwable.
     */
    private fun Event.toResponse(throwable: Throwable) = if (throwable is HttpException && throwable.code() in 400..499) {
        RemoteEventResponse.DoNotRetry(this)
    } else {
        RemoteEventResponse.Failure(throwable)
    }
}
