/*
 * Stores each sent event on the device and uploads stored events through one long-lived Rx
 * pipeline. sendEvent writes the event and then pings a subject. subscribeEvents, started during
 * construction, reacts to those pings by purging expired rows, taking one stored row, posting it,
 * and deleting it on success or on a do-not-retry answer. If the local write fails, sendEvent
 * posts the event directly. Pipeline errors go to the error handler, and the chain resubscribes so
 * it keeps running.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import io.reactivex.Single
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@BuzzBoosterScope
internal class EventRepositoryImpl @Inject constructor(
    private val remoteEventDataSource: RemoteEventDataSource,
    private val localEventDataSource: LocalEventDataSource,
    private val eventProcessorOnNextHandler: (Event) -> Unit = SuccessLogger,
    internal val eventProcessorOnErrorHandler: (Throwable) -> Unit = FailureLogger
) : EventRepository {

    /**
     * Serialized because sendEvent's callbacks run on io threads and may call onNext at the same
     * time, and a bare PublishSubject must not receive concurrent onNext calls.
     */
    private val subject: Subject<Unit> = PublishSubject.create<Unit>().toSerialized()
    /**
     * Must stay below subject: property initializers run in order, so the pipeline subscribes
     * during construction and needs subject already set.
     */
    private var disposable: Disposable = subscribeEvents()

    override fun sendEvent(event: Event) {
        localEventDataSource.insertEvents(listOf(event))
            .subscribeOn(Schedulers.io())
            .subscribe({
                // notify for processing
                subject.onNext(Unit)
            }, {
                // Local insertion failed. Send the event directly.
                remoteEventDataSource.insertEvent(event)
                    .subscribeOn(Schedulers.io())
                    .map(ResponseToEventMapper)
                    .subscribe(eventProcessorOnNextHandler, ErrorReporter(this))
            })
    }

    private fun subscribeEvents(): Disposable {
        // buffer with a 10000 ms window and a count of 1 emits as soon as one ping arrives, and
        // otherwise emits an empty list every 10 seconds. Each emission tries at most one stored
        // event, so rows left over from failures are retried on the timer.
        return subject.observeOn(Schedulers.io())
            .buffer(10000L, TimeUnit.MILLISECONDS, 1)
            .flatMapSingle { localEventDataSource.deleteExpired().toSingle { it } }
            .flatMapMaybe { localEventDataSource.fetchEvent() }
            .flatMapSingle { remoteEventDataSource.insertEvent(it) }
            .flatMapSingle { response: RemoteEventResponse ->
                when (response) {
                    is RemoteEventResponse.Success -> {
                        // The delivered row is removed before the event reaches the success
                        // handler, so it is not sent again.
                        localEventDataSource.deleteEvents(listOf(response.event))
                            .toSingle { response.event }
                    }
                    is RemoteEventResponse.DoNotRetry -> {
                        // Server rejected not to get replay. Remove it not to retry any more.
                        localEventDataSource.deleteEvents(listOf(response.event)).andThen(Single.error<Event>(Exception("Rejected by server: ${response.event}")))
                    }
                    is RemoteEventResponse.Failure -> {
                        // Throwing here errors the stream; doOnError reports it and retry
                        // resubscribes, so later pings are still processed.
                        throw response.throwable
                    }
                }
            }
            .doOnError { eventProcessorOnErrorHandler(it) }
            .retry()
            .subscribe(eventProcessorOnNextHandler, eventProcessorOnErrorHandler)
    }

    companion object {
        internal val TAG = EventRepositoryImpl::class.java.simpleName
    }
}
