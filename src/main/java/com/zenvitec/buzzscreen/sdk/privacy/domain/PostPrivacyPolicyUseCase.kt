/*
 * Posts the user's consent choice. It pairs the flag with a session key and an ad id taken from
 * the collectors, sends them through the repository, and delivers completion on the Android main
 * thread.
 */
package com.zenvitec.buzzscreen.sdk.privacy.domain

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.params.collector.DeviceIdCollector
import com.zenvitec.buzzscreen.sdk.params.collector.SessionKeyCollector
import com.zenvitec.buzzscreen.sdk.privacy.data.model.PostPrivacyPolicyParams

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

internal class PostPrivacyPolicyUseCase @Inject constructor(private val privacyRepository: PrivacyRepository,
                                                            private val sessionKeyCollector: SessionKeyCollector,
                                                            private val deviceIdCollector: DeviceIdCollector) {

    fun execute(isConsented: Boolean): Completable {
        return privacyRepository.postPrivacyPolicy(
            PostPrivacyPolicyParams(
                isConsented = isConsented,
                sessionKey = sessionKeyCollector.collect(),
                googleAdId = deviceIdCollector.collect())
        ).observeOn(AndroidSchedulers.mainThread())
    }
}
