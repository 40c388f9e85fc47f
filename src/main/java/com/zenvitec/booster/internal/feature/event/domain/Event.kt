/*
 * Pairs a domain event with toBody, which builds the EventBody sent to the server.
 */
package com.zenvitec.booster.internal.feature.event.domain

import com.zenvitec.booster.internal.feature.event.infrastructure.EventBody

/**
 * One user event on its way to the server. The id is made on the device, so a resend of the same
 * event is recognisable.
 */
data class Event(
    val id: String,
    val userId: String?,
    val name: String,
    val values: Map<String, String>,
    val createdAt: Long,
) {
    /**
     * Passes each field as it is, with no renaming or filtering.
     */
    fun toBody(): EventBody = EventBody(
        id = id,
        userId = userId,
        name = name,
        values = values,
        createdAt = createdAt,
    )
}
