/*
 * Chooses the cash-button service anew on every build call. The integration use case is created
 * and invoked on the spot, and each call returns a new service instance of whichever kind applies.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton

import com.zenvitec.buzzscreen.sdk.cashbutton.internal.IntegratedBuzzCashButtonService
import com.zenvitec.buzzscreen.sdk.cashbutton.internal.IsBuzzCashButtonIntegratedUseCase
import com.zenvitec.buzzscreen.sdk.cashbutton.internal.NotIntegratedBuzzCashButtonService

/** The cash-button service: the module's when it is part of the app, else one that does nothing. */
class BuzzCashButtonServiceFactory {
    fun build(): BuzzCashButtonService =
        if (IsBuzzCashButtonIntegratedUseCase()()) IntegratedBuzzCashButtonService() else NotIntegratedBuzzCashButtonService()
}
