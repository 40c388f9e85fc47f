package com.zenvitec.booster.internal.feature.event.infrastructure

import bf.b0_2
import bf.p_2
import com.zenvitec.booster.internal.feature.event.domain.Event

/**
 * Converts every row with EventLocalDtoToModel and collects the results into one list.
 */
internal object EventListMapper : (List<EventLocalDto>) -> b0_2<List<Event>> {
    override fun invoke(items: List<EventLocalDto>): b0_2<List<Event>> {
        return p_2.fromIterable(items).map(EventLocalDtoToModel).toList()
    }
}
