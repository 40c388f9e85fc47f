/*
 * Turns a list of stored event rows into a Single of domain events, converting each row in order;
 * an empty list gives an empty list.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import io.reactivex.SingleSource
import io.reactivex.Observable
import com.zenvitec.booster.internal.feature.event.domain.Event

internal object EventListMapper : (List<EventLocalDto>) -> SingleSource<List<Event>> {
    override fun invoke(items: List<EventLocalDto>): SingleSource<List<Event>> {
        return Observable.fromIterable(items).map(EventLocalDtoToModel).toList()
    }
}
