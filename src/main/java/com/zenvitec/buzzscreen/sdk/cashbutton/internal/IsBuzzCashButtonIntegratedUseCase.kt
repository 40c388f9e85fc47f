/*
 * Reports whether the cash button module is present at runtime by loading two of its classes. When
 * either class is missing, it logs the fact and returns false.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton.internal

import com.zenvitec.feature.cashbutton.BuildConfig
import com.zenvitec.feature.cashbutton.BuzzCashButton
import com.zenvitec.lib.BuzzLog

internal class IsBuzzCashButtonIntegratedUseCase {
    operator fun invoke(): Boolean {
        // Both classes must be loadable for the module to count as integrated.
        return try {
            val buzzCashButtonBuildConfigClass = BuildConfig::class.java
            val buzzCashButtonClass = BuzzCashButton::class.java

            Class.forName(buzzCashButtonBuildConfigClass.name)
            Class.forName(buzzCashButtonClass.name)

            true
        } catch (e: NoClassDefFoundError) {
            BuzzLog.d("BuzzCashButtonChecker", "BuzzCashButton is not integrated")
            false
        } catch (e: ClassNotFoundException) {
            BuzzLog.d("BuzzCashButtonChecker", "BuzzCashButton is not integrated")
            false
        }
    }

    companion object
}
