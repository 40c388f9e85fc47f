/*
 * Takes the screen's user actions through setIntent, updates the checkbox LiveData and the stored
 * consent, and answers with a ViewState for the fragment to render. onCreated tracks the show and
 * replays the checkbox state, so the view matches it after recreation.
 */
package com.zenvitec.buzzad.benefit.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.privacy.bi.PrivacyPolicyEventTracker

/**
 * The consent screen's logic: the checkbox must be ticked before granting; granting stores the
 * consent and closes the screen, revoking (exit, back, screen off) stores the refusal and closes it.
 */
class PrivacyPolicyFragmentViewModel(
    private val privacyPolicyManager: PrivacyPolicyManager,
    private val eventTracker: PrivacyPolicyEventTracker = PrivacyPolicyEventTracker(),
) : ViewModel() {

    sealed class Intent {
        object ToggleCheckBox : Intent()
        object GrantPolicyConsent : Intent()
        object RevokePolicyConsent : Intent()
        object OpenPrivacyPolicyWebView : Intent()
    }

    sealed class ViewState {
        object NoticeNeedToCheckBoxChecked : ViewState()
        data class ToggleCheckbox(val checked: Boolean) : ViewState()
        object OpenPrivacyPolicyWebView : ViewState()
        object DestroyView : ViewState()
    }

    private val _state = MutableLiveData<ViewState>()
    val state: LiveData<ViewState>
        get() = _state

    /**
     * Starts unchecked for each view model; the tick itself is never stored.
     */
    private val _isCheckedPrivacyPolicyGrant = MutableLiveData(false)
    val isCheckedPrivacyPolicyGrant: LiveData<Boolean>
        get() = _isCheckedPrivacyPolicyGrant

    fun onCreated() {
        eventTracker.trackShow()
        _state.value = ViewState.ToggleCheckbox(_isCheckedPrivacyPolicyGrant.value == true)
    }

    fun setIntent(intent: Intent) {
        when (intent) {
            Intent.ToggleCheckBox -> {
                // Flips the current value, with null taken as false, so false gives true and true
                // gives false.
                val checked = _isCheckedPrivacyPolicyGrant.value != true
                _isCheckedPrivacyPolicyGrant.value = checked
                _state.value = ViewState.ToggleCheckbox(checked)
            }
            // Without the tick nothing is stored; the screen plays its notice instead.
            Intent.GrantPolicyConsent -> if (_isCheckedPrivacyPolicyGrant.value == true) {
                // The consent is stored before DestroyView is posted, so it is in place when the
                // screen closes.
                privacyPolicyManager.grantConsent()
                eventTracker.trackGrant()
                _state.value = ViewState.DestroyView
            }
            // Needs no tick and always closes the screen.
            Intent.RevokePolicyConsent -> {
                privacyPolicyManager.revokeConsent()
                eventTracker.trackRevoke()
                _state.value = ViewState.DestroyView
            }
            // Only a state change; the fragment does the opening.
            Intent.OpenPrivacyPolicyWebView -> _state.value = ViewState.OpenPrivacyPolicyWebView
        }
    }
}
