/*
 * Function object that converts one stored event row to a domain event through its toModel.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event

internal object EventLocalDtoToModel : (EventLocalDto) -> Event {
    override fun invoke(dto: EventLocalDto): Event {
        return dto.toModel()
    }
}
