/*
 * Shows the pop again for the configured pop unit, but only while the pop is enabled and its
 * permission is granted. It reads PopConfig, then takes the provider registered under
 * "BuzzAdBenefit-pop" and asks that unit's component for the opt-in manager and the show use case.
 * Without a PopConfig it returns silently; a missing provider is logged, not rethrown.
 */
package com.zenvitec.buzzad.benefit.pop.restart

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

internal class ReshowPopUseCase {
    private val tag = "ReshowPopUseCase"

    fun execute(context: Context) {
        try {
            val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(
                PopConfig::class.java,
            ) ?: return
            val componentProvider = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
            val injector = componentProvider.getPopComponent(context, popConfig.unitId)

            if (injector.popOptInManager().isPopEnabledAndHasPermission(context)) {
                injector.showPopUseCase().showPop()
            }
        } catch (e: IllegalStateException) {
            BuzzLog.e(tag, e)
        }
    }
}
