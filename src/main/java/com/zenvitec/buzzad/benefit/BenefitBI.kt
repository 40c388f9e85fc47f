/*
 * Keeps the last 100 tracked events in memory for inspection and hands each new event to the sink.
 * The blocker and the sink are both read on every call, so setting either takes effect on the next
 * event.
 */
package com.zenvitec.buzzad.benefit

import com.zenvitec.bi.NetworkBlocker
import com.zenvitec.lib.BuzzLog
import java.util.Collections

/**
 * The SDK's usage events: each event (unit, type, name and attributes) goes to the BI sink, unless
 * the network blocker (the families policy) holds it back. The sink is the SDK's event client once
 * the SDK is initialised; until then events are only logged.
 */
object BenefitBI {
    private const val TAG = "BenefitBI"
    private const val MAX_KEPT_EVENTS = 100

    data class Event(
        val unitId: String,
        val type: String,
        val name: String,
        val attributes: Map<String, Any>?,
    )

    fun interface Sink {
        fun send(event: Event)
    }

    @Volatile
    var networkBlocker: NetworkBlocker? = null

    @Volatile
    var sink: Sink? = null

    private val recentEvents = Collections.synchronizedList(ArrayList<Event>())

    /** The last events tracked in this process, oldest first. */
    @JvmStatic
    fun recentEvents(): List<Event> = synchronized(recentEvents) { ArrayList(recentEvents) }

    @JvmStatic
    fun trackEvent(unitId: String, type: String, name: String, attributes: Map<String, Any>?) {
        // A blocked event is not kept, not logged as tracked and not sent.
        if (networkBlocker?.isBlocked() == true) {
            BuzzLog.d(TAG, "Blocked by the network blocker: $type/$name")
            return
        }
        val event = Event(unitId, type, name, attributes)
        // Locks the list itself, the same lock its synchronized wrapper uses, so the add and the
        // trim happen as one step. Example: the 101st event pushes out the oldest.
        synchronized(recentEvents) {
            recentEvents.add(event)
            if (recentEvents.size > MAX_KEPT_EVENTS) recentEvents.removeAt(0)
        }
        BuzzLog.d(TAG, "trackEvent: $event")
        sink?.send(event)
    }
}
