/*
 * Drives the privacy-policy consent flow for an activity. obtainConsent asks PrivacyPolicyApi
 * whether a policy applies and records that answer in the shared preference store. It then either
 * reports that consent is dispensable or opens a grant dialog, whose dismissal stores and reports
 * the user's choice. Third-party policy text from MopubNativeSdk is fetched lazily and cached in
 * thirdPartyPolicies, so later dialogs append it without fetching again. A progress dialog covers
 * the network wait outside CoreLockerActivity, and a separate revoke dialog clears the stored
 * consent flag.
 */
package com.zenvitec.buzzscreen.sdk.privacy

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable

import com.zenvitec.buzzcore.model.adnetwork.nativead.MopubNativeSdk
import com.zenvitec.buzzcore.utils.SdkUtils
import com.zenvitec.buzzcore.utils.StringUtils
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.CoreLockerActivity
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicyTranslation
import com.zenvitec.lib.BuzzLog

import javax.inject.Inject

/**
 * Holds per-instance state (the progress dialog and the cached policy text), so every caller using
 * one instance shares the same cache.
 */
class PrivacyManagerOld @Inject constructor() : PrivacyManager {
    private var progressDialog: ProgressDialog? = null
    /**
     * Empty means not fetched yet or nothing was returned; only a non-empty fetch result
     * overwrites it, so a later empty result keeps earlier text.
     */
    private var thirdPartyPolicies: String = ""

    private fun dismissProgressDialog() {
        try {
            // Dismissing can throw if the dialog's window is already gone; the exception is
            // printed and the field is cleared in finally either way, so repeated calls, or calls
            // with no dialog, do nothing further.
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            progressDialog = null
        }
    }

    internal fun showConsentDialog(
        activity: Activity,
        title: String,
        content: String,
        consent: String,
        listener: PrivacyManager.OnObtainConsentListener
    ) {
        // Shadows the parameter so the third-party section can be appended without touching the
        // caller's string.
        var content = content
        val grantConsentDialog = PrivacyGrantConsentDialog(activity)

        if (!StringUtils.isEmpty(thirdPartyPolicies)) {
            // Appends HTML line breaks, a localized heading and the cached policies: content "A"
            // becomes "A<br><br>" + heading + "<br>" followed by the policy text.
            content += String.format(
                "<br><br>%s<br>",
                activity.getString(R.string.buzzscreen_privacy_consent_third_party_partners_policies_title)
            )
            content += thirdPartyPolicies
        }

        grantConsentDialog.setTexts(
            title,
            content,
            consent
        )
        // Consent is stored and reported only once the dialog is dismissed, however it closes.
        grantConsentDialog.setOnDismissListener { onConsentDialogDismissed(grantConsentDialog, listener, it) }
        grantConsentDialog.show()
    }

    override fun callPrivacyPolicy(context: Context, unitId: String, listener: PrivacyManager.PrivacyPolicyResponseListener) {
        PrivacyPolicyApi.callPrivacyPolicy(context, object : PrivacyPolicyApi.PrivacyPolicyResponseListener {
            override fun onSuccess(usePrivacyPolicy: Boolean, title: String, content: String, consent: String) {
                // Same request as obtainConsent, but it shows no UI and stores no flags.
                listener.onSuccess(usePrivacyPolicy, PrivacyPolicyTranslation(title, content, consent))
            }

            override fun onFail() {
                listener.onFail()
            }
        })
    }

    override fun fetchSdkItemPrivacyPolicies(context: Context, listener: PrivacyManager.OnFetchSdkItemPrivacyPoliciesListener?) {
        if (SdkUtils.hasMopubIntegrated(context)) {
            MopubNativeSdk.fetchPrivacyPolicy(context) { policies ->
                if (!StringUtils.isEmpty(policies)) {
                    thirdPartyPolicies = policies
                }
                // The listener gets the raw result even when it is empty, and gets null when
                // MopubNativeSdk is not integrated.
                listener?.onFetchFinished(policies)
            }
        } else {
            listener?.onFetchFinished(null)
        }
    }

    override fun obtainConsent(activity: Activity, unitId: String, listener: PrivacyManager.OnObtainConsentListener) {
        // If activity is not lockerActivity, show waiting dialog.
        if (activity !is CoreLockerActivity) {
            // Clears any dialog left from an earlier call before the field is reassigned, so that
            // dialog does not stay on screen with no reference to it.
            dismissProgressDialog()

            // The dialog is cancelable by the user, but cancelling it does not stop the request;
            // its callbacks still run.
            progressDialog = ProgressDialog.show(activity, null, null, false, true)
            progressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog?.setContentView(R.layout.view_simple_waiting_progress)
        }

        PrivacyPolicyApi.callPrivacyPolicy(activity, object : PrivacyPolicyApi.PrivacyPolicyResponseListener {

            override fun onSuccess(usePrivacyPolicy: Boolean, title: String, content: String, consent: String) {
                dismissProgressDialog()

                // Stored before the finishing check, so the server's answer is kept even when the
                // activity is closing; in that case the listener is never called.
                BuzzScreen.getInstance().preferenceStore.putBoolean("use_privacy_policy", usePrivacyPolicy)

                if (!activity.isFinishing) {
                    if (usePrivacyPolicy) {
                        BuzzLog.i(
                                TAG,
                                "Consent required")

                        // This service injects the SdkItem's privacy policy content into the content
                        if (StringUtils.isEmpty(thirdPartyPolicies)) {
                            // The dialog opens once the fetch ends, whether or not it returned
                            // text; showConsentDialog reads the cache itself.
                            fetchSdkItemPrivacyPolicies(activity, object : PrivacyManager.OnFetchSdkItemPrivacyPoliciesListener {
                                override fun onFetchFinished(policies: String?) {
                                    showConsentDialog(activity, title, content, consent, listener)
                                }
                            })
                        } else {
                            showConsentDialog(activity, title, content, consent, listener)
                        }
                    } else {
                        BuzzLog.i(TAG,
                                "Consent not required")
                        listener.onResult(PrivacyManager.ObtainState.DISPENSABLE)
                    }
                }
            }

            override fun onFail() {
                dismissProgressDialog()
                listener.onResult(PrivacyManager.ObtainState.NETWORK_ERROR)
            }
        })
    }

    override fun onRevokeConsent(context: Context) {
        if (SdkUtils.hasMopubIntegrated(context)) {
            MopubNativeSdk.onRevokeConsent()
        }
    }

    override fun showRevokeConsentDialog(context: Context, listener: BuzzScreen.OnConsentRevokeListener) {
        val revokeConsentDialog = PrivacyRevokeConsentDialog(context)
        revokeConsentDialog.setOnDismissListener { onRevokeDialogDismissed(revokeConsentDialog, listener, it) }
        revokeConsentDialog.show()
    }

    companion object {
        const val TAG = "PrivacyManagerOld"

        private fun onRevokeDialogDismissed(revokeConsentDialog: PrivacyRevokeConsentDialog,
                                            listener: BuzzScreen.OnConsentRevokeListener, dialog: DialogInterface) {
            // Only a revoke writes this flag, and it writes false. use_privacy_policy is left
            // unchanged, so isConsentRequired becomes true again whenever a policy applies.
            if (revokeConsentDialog.isRevoked) {
                BuzzScreen.getInstance().preferenceStore.putBoolean("consent_privacy_policy", false)
                listener.onConsentRevoked()
            } else {
                listener.onCancelledByUser()
            }
        }

        private fun onConsentDialogDismissed(grantConsentDialog: PrivacyGrantConsentDialog,
                                             listener: PrivacyManager.OnObtainConsentListener, dialog: DialogInterface) {
            val isGranted = grantConsentDialog.isGranted

            // Written for both outcomes, so a dismissal without granting replaces an earlier
            // consent with false.
            BuzzScreen.getInstance().preferenceStore.putBoolean("consent_privacy_policy", isGranted)

            if (isGranted) {
                listener.onResult(PrivacyManager.ObtainState.CONSENT)
            } else {
                listener.onResult(PrivacyManager.ObtainState.DISSENT)
            }
        }
    }
}
