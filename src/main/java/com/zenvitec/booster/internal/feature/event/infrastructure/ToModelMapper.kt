/*
 * Converts one stored event row to a domain event through toModel; fetchEvent uses it.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event

internal object ToModelMapper : (EventLocalDto) -> Event {
    override fun invoke(dto: EventLocalDto): Event {
        return dto.toModel()
    }
}
