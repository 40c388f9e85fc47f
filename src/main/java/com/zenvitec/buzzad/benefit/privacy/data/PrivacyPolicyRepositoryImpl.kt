/*
 * Reads both values from the DataStore on every access. Init only starts an asynchronous remote
 * read that writes the UI state name when it answers, so a read right after init can still see the
 * stored or UNKNOWN value.
 */
package com.zenvitec.buzzad.benefit.privacy.data

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.lib.BuzzLog
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the consent in the DataStore and the consent-screen switch as last read from the remote
 * config (UNKNOWN until the first read answers; the stored value survives restarts).
 */
class PrivacyPolicyRepositoryImpl(
    private val dataStore: DataStore,
    private val remoteConfigService: BuzzAdBenefitRemoteConfigService,
) : PrivacyPolicyRepository {

    /**
     * A missing name, or one that matches no PrivacyPolicyUiState constant, reads as UNKNOWN
     * instead of throwing.
     */
    override val privacyPolicyState: PrivacyPolicyUiState
        get() = dataStore.get(KEY_UI_STATE, String::class.java)
            ?.let { runCatching { PrivacyPolicyUiState.valueOf(it) }.getOrNull() }
            ?: PrivacyPolicyUiState.UNKNOWN

    override fun initPrivacyPolicyUiState() {
        // Nothing keeps the subscription; a failure is only logged, and the last stored state
        // stays.
        remoteConfigService.privacyUiEnabled()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { state -> dataStore.set(KEY_UI_STATE, state.name) },
                { BuzzLog.e(TAG, "Failed to read the privacy UI config", it) },
            )
    }

    /**
     * A missing stored value counts as not accepted.
     */
    override fun isAccepted(): Boolean = dataStore.get(KEY_ACCEPTED, Boolean::class.java) ?: false

    override fun updateAcceptedStatus(accepted: Boolean) {
        dataStore.set(KEY_ACCEPTED, accepted)
    }

    companion object {
        private const val TAG = "PrivacyPolicyRepository"
        private const val KEY_UI_STATE = "privacy-policy-ui-state"
        private const val KEY_ACCEPTED = "privacy-policy-accepted"
    }
}
