package com.zenvitec.buzzscreen.sdk.privacy

import android.app.Activity
import android.content.Context
import com.zenvitec.buzzscreen.sdk.BuzzScreen
import com.zenvitec.buzzscreen.sdk.privacy.domain.model.PrivacyPolicyTranslation

internal interface PrivacyManager {
    /**
     * When required is false, the translation carries no text.
     */
    interface PrivacyPolicyResponseListener {
        fun onSuccess(required: Boolean, translation: PrivacyPolicyTranslation)
        fun onFail()
    }

    /**
     * 사용자의 개인 정보 수집 동의를 받는다.
     */
    fun obtainConsent(activity: Activity, unitId: String, listener: OnObtainConsentListener)

    /**
     * 서버에서 제공하는 DataSource 개인정보 정책을 받아온다.
     */
    fun callPrivacyPolicy(context: Context, unitId: String, listener: PrivacyPolicyResponseListener)

    /**
     * 연동된 광고 SDK 의 개인정보 정책을 가져온다.
     */
    fun fetchSdkItemPrivacyPolicies(context: Context, listener: OnFetchSdkItemPrivacyPoliciesListener?)

    /**
     * SDK 가 소유한 개인 정보를 지운다.
     */
    fun onRevokeConsent(context: Context)

    /**
     * 사용자에게 개인 정보 수집 철회 의사를 묻는다.
     */
    fun showRevokeConsentDialog(context: Context, listener: BuzzScreen.OnConsentRevokeListener)

    /**
     * Called once with the final state of a consent request.
     */
    interface OnObtainConsentListener {
        fun onResult(state: ObtainState)
    }

    interface OnFetchSdkItemPrivacyPoliciesListener {
        /**
         * Policies is null when no ad SDK with its own policy text is integrated.
         */
        fun onFetchFinished(policies: String?)
    }

    /**
     * Only CONSENT and DISSENT come from the user's choice. DISPENSABLE and NETWORK_ERROR come
     * from the server response or its failure.
     */
    enum class ObtainState {
        /**
         * 개인정보 활용에 동의를 받지 않아도 된다.
         */
        DISPENSABLE,

        /**
         * 개인정보 활용에 동의를 받았다.
         */
        CONSENT,

        /**
         * 개인정보 활용에 동의를 받지 않았다.
         */
        DISSENT,

        /**
         * 네트워크 오류 발생
         */
        NETWORK_ERROR,
    }

    companion object {
        const val ENABLED_NEW_PRIVACY_MANAGER = true
    }
}
