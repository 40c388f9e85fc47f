package com.zenvitec.booster.internal.feature.event.infrastructure

import bf.Single
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import ef.b_2
import eg.p_2
import yf.a_2
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Stores each event locally first and lets one subscription send stored events to the server. If
 * local storage fails, the event is sent directly instead.
 */
@BuzzBoosterScope
internal class EventRepositoryImpl @Inject constructor(
    private val remoteEventDataSource: RemoteEventDataSource,
    private val localEventDataSource: LocalEventDataSource,
    private val eventProcessorOnNextHandler: (Event) -> Unit = SuccessLogger,
    internal val eventProcessorOnErrorHandler: (Throwable) -> Unit = FailureLogger
) : EventRepository {

    /**
     * Must stay declared above disposable: property initializers run in order, and subscribeEvents
     * reads subject.
     */
    private val subject: a_2<Unit> = yf.b_2.S<Unit>().Q()
    /**
     * Subscribing here starts processing as soon as the repository is constructed.
     */
    private var disposable: b_2 = subscribeEvents()

    override fun sendEvent(event: Event) {
        // Only a successful local insert signals the pipeline. Otherwise nothing stored would be
        // there to fetch.
        localEventDataSource.insertEvents(p_2.e(event))
            .v(ag.a_2.b())
            .t({
                // notify for processing
                subject.onNext(Unit)
            }, {
                // Local insertion failed. Send the event directly.
                remoteEventDataSource.insertEvent(event)
                    .B(ag.a_2.b())
                    .s(ResponseToEventMapper)
                    .z(eventProcessorOnNextHandler, ErrorReporter(this))
            })
    }

    /**
     * Each signal removes expired rows, takes one stored event, sends it, and then settles its
     * local copy by response type.
     */
    private fun subscribeEvents(): b_2 {
        return subject.z(ag.a_2.b())
            .b(10000L, TimeUnit.MILLISECONDS, 1)
            .j { localEventDataSource.deleteExpired().y { it } }
            .h { localEventDataSource.fetchEvent() }
            .j { remoteEventDataSource.insertEvent(it) }
            .j { response: RemoteEventResponse ->
                when (response) {
                    is RemoteEventResponse.Success -> {
                        // Deleted only after the server accepts it, so an unsent event stays
                        // stored.
                        localEventDataSource.deleteEvents(p_2.e(response.event))
                            .y { response.event }
                    }
                    is RemoteEventResponse.DoNotRetry -> {
                        // Server rejected not to get replay. Remove it not to retry any more.
                        localEventDataSource.deleteEvents(p_2.e(response.event)).f(Single.k<Event>(Exception("Rejected by server: ${response.event}")))
                    }
                    is RemoteEventResponse.Failure -> {
                        // Throwing leaves the stored row in place, so a later signal can fetch it
                        // again.
                        throw response.throwable
                    }
                }
            }
            .m { eventProcessorOnErrorHandler(it) }
            .F()
            .I(eventProcessorOnNextHandler, eventProcessorOnErrorHandler)
    }

    /**
     * TAG is shared by the loggers and the error reporter path.
     */
    companion object {
        internal val TAG = EventRepositoryImpl::class.java.simpleName
    }
}
