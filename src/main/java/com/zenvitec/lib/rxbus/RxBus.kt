/*
 * A process-wide bus built on a single subject.
 */
package com.zenvitec.lib.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The SDKs' event bus: an event published here reaches every subscriber registered for its class. */
object RxBus {
    /**
     * The subject is serialized so that publish may be called from several threads at once, which
     * a plain subject does not allow.
     */
    private val bus = PublishSubject.create<RxEvent>().toSerialized()

    @JvmStatic
    fun publish(event: RxEvent) = bus.onNext(event)

    /**
     * A subscriber gets only events published after it subscribes, because a publish subject
     * replays nothing.
     */
    @JvmStatic
    fun <T : RxEvent> register(eventClass: Class<T>): Observable<T> = bus.ofType(eventClass)
}
