/*
 * The domain-side interface that event sending goes through.
 */
package com.zenvitec.booster.internal.feature.event.domain

interface EventRepository {
    /** Queues the event for sending; returns at once. */
    fun sendEvent(event: Event)
}
