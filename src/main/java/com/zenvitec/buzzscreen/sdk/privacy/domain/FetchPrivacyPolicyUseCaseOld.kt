/*
 * Adapts the callback-based PrivacyPolicyApi.callPrivacyPolicy, which receives the injected
 * Context, into a Single of PrivacyPolicyOld.
 */
package com.zenvitec.buzzscreen.sdk.privacy.domain

import android.content.Context

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.privacy.PrivacyPolicyApi

import javax.inject.Inject

internal class FetchPrivacyPolicyUseCaseOld @Inject constructor(private val context: Context) {
    private fun executeFromOld(): Single<PrivacyPolicyOld> {
        return Single.e<PrivacyPolicyOld> { emitter ->
            PrivacyPolicyApi.callPrivacyPolicy(context, object: PrivacyPolicyApi.PrivacyPolicyResponseListener {

                // The four callback values are copied into PrivacyPolicyOld in the same order they
                // arrive.
                override fun onSuccess(required: Boolean,
                                       title: String,
                                       content: String,
                                       consent: String) {
                    emitter.onSuccess(PrivacyPolicyOld(required, title, content, consent))
                }

                // The failure callback carries no details, so the exception built here has no
                // message.
                override fun onFail() {
                    emitter.a(IllegalStateException())
                }
            })
        }
    }

    /**
     * Public entry point that only delegates to the private executeFromOld.
     */
    fun execute(): Single<PrivacyPolicyOld> {
        return executeFromOld()
    }
}
