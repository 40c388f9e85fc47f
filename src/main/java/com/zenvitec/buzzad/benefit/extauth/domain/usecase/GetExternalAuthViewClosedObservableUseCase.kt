/*
 * Gives callers an Observable of external-auth-closed events by registering that event class with
 * the injected RxBus. Callers use it as a function through the invoke operator.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import io.reactivex.Observable

import com.zenvitec.buzzad.benefit.extauth.domain.model.RxBusEventExternalAuthClosed
import com.zenvitec.lib.rxbus.RxBus

import javax.inject.Inject

class GetExternalAuthViewClosedObservableUseCase @Inject constructor(
    private val rxBus: RxBus
) {
    operator fun invoke(): Observable<RxBusEventExternalAuthClosed> {
        return rxBus.register(RxBusEventExternalAuthClosed::class.java)
    }
}
