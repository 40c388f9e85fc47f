/*
 * Runs the privacy-consent flow. obtainConsent shows a waiting dialog, then asks callPrivacyPolicy
 * for the server policy. callPrivacyPolicy stores whether consent is required and picks a
 * translation that matches the device language. When consent is required, a consent dialog is
 * shown, and its dismissal stores the choice in PrivacyPreferenceStore and reports CONSENT or
 * DISSENT. The progress dialog and the cached partner-policy text are instance state shared across
 * these calls. Revocation goes through a separate dialog that clears the stored consent.
 */
package com.zenvitec.buzzscreen.sdk.privacy

// Lines starting with //LATER use the MoPub bridge (MopubNativeSdk), which is not in the build (see README, "Left out
// of the build"); when it comes in, drop the prefix and the line marked "LATER: drop".

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
//LATER import com.zenvitec.buzzcore.model.adnetwork.nativead.MopubNativeSdk
import com.zenvitec.buzzcore.utils.SdkUtils
import com.zenvitec.buzzcore.utils.StringUtils
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.CoreLockerActivity
import com.zenvitec.buzzscreen.sdk.R
import com.zenvitec.buzzscreen.sdk.privacy.domain.FetchPrivacyPolicyUseCase
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicyTranslation
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

internal class PrivacyManagerNew @Inject constructor(
    private val context: Context,
    private val privacyPreferenceStore: PrivacyPreferenceStore,
    private val fetchPrivacyPolicyUseCase: FetchPrivacyPolicyUseCase,
) : PrivacyManager {
    /**
     * Collects every subscription that callPrivacyPolicy makes.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Only one waiting dialog is tracked; obtainConsent dismisses the old one before it shows a
     * new one.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Partner policy text appended to the consent content; while it is empty, showConsentDialog
     * adds no partner section and obtainConsent fetches it first.
     */
    private var sdkItemPrivacyPolicies: String = ""

    /**
     * Tries the keys in this order: an exact match of the device language code, then the first key
     * that contains that code, then "en", and otherwise null. With keys {ko, en}, device ko gives
     * ko and device fr gives en. With keys {ja}, device fr gives null.
     */
    private fun selectTranslationLanguage(langs: Iterator<String>): String? {
        val langList: MutableSet<String> = HashSet()
        while (langs.hasNext()) {
            langList.add(langs.next())
        }

        val deviceLang = Locale.getDefault().language

        var translationsLang: String? = null
        if (langList.contains(deviceLang)) {
            translationsLang = deviceLang
        }

        if (translationsLang == null) {
            // HashSet iteration order is unspecified, so when several keys contain the device
            // code, which one wins is not fixed.
            for (lang in langList) {
                if (lang.contains(deviceLang)) {
                    translationsLang = lang
                    break
                }
            }
        }

        if (translationsLang == null && langList.contains("en")) {
            translationsLang = "en"
        }

        return translationsLang
    }

    /**
     * An exception from dismiss is printed and swallowed. The finally block clears the reference
     * either way, so a dialog is never dismissed twice.
     */
    private fun dismissProgressDialog() {
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            progressDialog = null
        }
    }

    override fun obtainConsent(
        activity: Activity,
        unitId: String,
        listener: PrivacyManager.OnObtainConsentListener,
    ) {
        // CoreLockerActivity gets no waiting dialog.
        if (activity !is CoreLockerActivity) {
            dismissProgressDialog()

            // The dialog is cancelable, and its window background is made transparent before the
            // content is replaced by the custom waiting layout.
            progressDialog = ProgressDialog.show(activity, null, null, false, true).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            progressDialog?.setContentView(R.layout.view_simple_waiting_progress)
        }

        callPrivacyPolicy(
            context,
            unitId,
            object : PrivacyManager.PrivacyPolicyResponseListener {
                override fun onSuccess(required: Boolean, translation: PrivacyPolicyTranslation) {
                    // The waiting dialog is dismissed before the finishing check so that it never
                    // lingers. If the activity is finishing, the listener is never called.
                    dismissProgressDialog()

                    if (activity.isFinishing) return

                    if (required) {
                        // When no partner text is cached, the fetch runs first and the dialog is
                        // shown once it finishes, whatever it returns. showConsentDialog reads the
                        // field, not the callback argument.
                        if (StringUtils.isEmpty(sdkItemPrivacyPolicies)) {
                            fetchSdkItemPrivacyPolicies(
                                context,
                                object : PrivacyManager.OnFetchSdkItemPrivacyPoliciesListener {
                                    override fun onFetchFinished(policies: String?) {
                                        showConsentDialog(activity, translation, listener)
                                    }
                                },
                            )
                        } else {
                            showConsentDialog(
                                activity,
                                translation,
                                listener,
                            )
                        }
                    } else {
                        // No dialog is shown and no consent is stored; only usePrivacyPolicy was
                        // updated during the fetch.
                        listener.onResult(PrivacyManager.ObtainState.DISPENSABLE)
                    }
                }

                override fun onFail() {
                    // Any error from the fetch, of whatever kind, is reported as NETWORK_ERROR.
                    dismissProgressDialog()

                    listener.onResult(PrivacyManager.ObtainState.NETWORK_ERROR)
                }
            },
        )
    }

    override fun callPrivacyPolicy(
        context: Context,
        unitId: String,
        listener: PrivacyManager.PrivacyPolicyResponseListener,
    ) {
        // doOnSuccess writes the required flag before the subscriber's success branch runs, so the
        // stored value is already current when listeners are called. On error it is left
        // untouched.
        fetchPrivacyPolicyUseCase.execute(
            country = "",
            unitId = unitId,
        )
            .doOnSuccess { privacyPolicy ->
                privacyPreferenceStore.usePrivacyPolicy = privacyPolicy.isRequired
            }
            .subscribe(
                { privacyPolicy ->
                    if (privacyPolicy.isRequired) {
                        BuzzLog.d(TAG, "Consent required")

                        // If no language matches, or the chosen key maps to nothing, an empty
                        // translation is used, so the listener always receives a non-null one.
                        val selectedPrivacyPolicyTranslationLanguage =
                            selectTranslationLanguage(privacyPolicy.privacyPolicyTranslations.keys.iterator())
                        val selectedPrivacyPolicyTranslation =
                            privacyPolicy.privacyPolicyTranslations[selectedPrivacyPolicyTranslationLanguage]
                                ?: PrivacyPolicyTranslation(
                                    title = "",
                                    content = "",
                                    consent = "",
                                )
                        // isRequired is always true on this branch.
                        listener.onSuccess(
                            privacyPolicy.isRequired,
                            selectedPrivacyPolicyTranslation
                        )
                    } else {
                        BuzzLog.d(TAG, "Consent not required")
                        // When consent is not required, the translation is ignored by
                        // obtainConsent, so an empty one is passed.
                        listener.onSuccess(
                            privacyPolicy.isRequired,
                            PrivacyPolicyTranslation(
                                title = "",
                                content = "",
                                consent = ""
                            )
                        )
                    }
                },
                {
                    listener.onFail()
                },
            )
            .also {
                // The subscription is kept in disposables so that it is held alongside the others.
                disposables.add(it)
            }
    }

    /**
     * The listener is nullable and is called through a safe call.
     */
    override fun fetchSdkItemPrivacyPolicies(context: Context, listener: PrivacyManager.OnFetchSdkItemPrivacyPoliciesListener?) {
        // Both branches report null to the listener and leave sdkItemPrivacyPolicies unchanged.
        if (SdkUtils.hasMopubIntegrated(context)) {
//LATER            MopubNativeSdk.fetchPrivacyPolicy(context) { mopubPrivacyPolicies ->
//LATER                if (!StringUtils.isEmpty(mopubPrivacyPolicies)) {
//LATER                    // Empty results are not cached, but the listener still receives them as
//LATER                    // returned.
//LATER                    sdkItemPrivacyPolicies = mopubPrivacyPolicies
//LATER                }
//LATER                listener?.onFetchFinished(mopubPrivacyPolicies)
//LATER            }
            listener?.onFetchFinished(null) // LATER: drop this line when MopubNativeSdk is in the build (see README, "Left out of the build")
        } else {
            listener?.onFetchFinished(null)
        }
    }

    /**
     * The content is HTML-style text. With content A, the localized title T and partner text P,
     * the dialog shows A<br><br>T<br>P. The title string comes from the manager's context, not
     * from the activity.
     */
    private fun showConsentDialog(
        activity: Activity,
        translation: PrivacyPolicyTranslation,
        listener: PrivacyManager.OnObtainConsentListener,
    ) {
        val consentDialog = PrivacyGrantConsentDialog(activity).apply {
            var content = translation.content
            if (!StringUtils.isEmpty(sdkItemPrivacyPolicies)) {
                val thirdPartyPartnersPoliciesTitle =
                    String.format(
                        "<br><br>%s<br>",
                        this@PrivacyManagerNew.context.getString(R.string.buzzscreen_privacy_consent_third_party_partners_policies_title),
                    )
                content += thirdPartyPartnersPoliciesTitle + sdkItemPrivacyPolicies
            }
            setTexts(translation.title, content, translation.consent)
        }
        // The outcome is read only on dismissal, so every way of closing the dialog yields a
        // result. isGranted decides between CONSENT and DISSENT, and the choice is stored before
        // the listener hears it.
        consentDialog.setOnDismissListener {
            val granted: Boolean = consentDialog.isGranted
            privacyPreferenceStore.consentPrivacyPolicy = granted
            listener.onResult(if (granted) PrivacyManager.ObtainState.CONSENT else PrivacyManager.ObtainState.DISSENT)
        }
        consentDialog.show()
    }

    override fun onRevokeConsent(context: Context) {
        if (SdkUtils.hasMopubIntegrated(context)) {
//LATER            MopubNativeSdk.onRevokeConsent()
        }
    }

    /**
     * On dismissal, a revoke stores consent as false and calls onConsentRevoked; any other
     * dismissal calls onCancelledByUser. onRevokeConsent is not called from here.
     */
    override fun showRevokeConsentDialog(context: Context, listener: BuzzScreen.OnConsentRevokeListener) {
        val revokeConsentDialog = PrivacyRevokeConsentDialog(context)
        revokeConsentDialog.setOnDismissListener {
            if (revokeConsentDialog.isRevoked) {
                privacyPreferenceStore.consentPrivacyPolicy = false
                listener.onConsentRevoked()
            } else {
                listener.onCancelledByUser()
            }
        }
        revokeConsentDialog.show()
    }

    companion object {
        /**
         * Log tag used by callPrivacyPolicy.
         */
        const val TAG = "PrivacyManagerNew"
    }
}
