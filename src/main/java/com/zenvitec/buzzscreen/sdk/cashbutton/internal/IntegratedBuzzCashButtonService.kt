/*
 * Forwards cash button setup and activation to the real cash button module. Initialize hands over
 * the application together with a context that reads ids from BuzzScreen. Activate passes the
 * activity along with a profile copied from the current BuzzScreen user profile. Each call creates
 * its own BuzzCashButton object, so this class keeps no state between initialize and activate.
 */
package com.zenvitec.buzzscreen.sdk.cashbutton.internal

import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.UserProfile
import com.zenvitec.buzzscreen.sdk.cashbutton.BuzzCashButtonConfig
import com.zenvitec.buzzscreen.sdk.cashbutton.BuzzCashButtonService
import com.zenvitec.feature.cashbutton.BuzzCashButton
import com.zenvitec.feature.cashbutton.BuzzCashButtonActivateParams
import com.zenvitec.feature.cashbutton.BuzzCashButtonInitializeParams
import com.zenvitec.feature.cashbutton.BuzzCashButtonUserProfile

internal class IntegratedBuzzCashButtonService : BuzzCashButtonService {
    override fun isIntegrated(): Boolean = true

    override fun initialize(config: BuzzCashButtonConfig) {
        val buzzCashButton = BuzzCashButton()
        buzzCashButton.initialize(
            BuzzCashButtonInitializeParams(
                config.application,
                BuzzCashButtonContextImpl(),
            )
        )
    }

    override fun activate(activity: AppCompatActivity) {
        val buzzCashButton = BuzzCashButton()
        buzzCashButton.activate(
            BuzzCashButtonActivateParams(
                activity = activity,
                userProfile = buildUserProfile(),
            ),
        )
    }

    /**
     * Copies only user id, birth year, gender and region. The profile is read when activate runs,
     * so profile changes made later show up on the next activate.
     */
    private fun buildUserProfile(): BuzzCashButtonUserProfile {
        return BuzzScreen.getInstance().userProfile.let { userProfile: UserProfile ->
            BuzzCashButtonUserProfile(
                userId = userProfile.userId,
                birthYear = userProfile.birthYear,
                gender = userProfile.gender,
                region = userProfile.region,
            )
        }
    }

    companion object
}
