/*
 * Declares the contract for the consent screen: a state property, a setup call, and a stored
 * yes-or-no acceptance that can be read and changed.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.repository

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState

interface PrivacyPolicyRepository {
    /** Whether the consent screen is on for this app, from the remote config. */
    val privacyPolicyState: PrivacyPolicyUiState

    fun initPrivacyPolicyUiState()

    fun isAccepted(): Boolean

    fun updateAcceptedStatus(accepted: Boolean)
}
