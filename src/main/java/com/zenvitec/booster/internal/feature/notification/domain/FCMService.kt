package com.zenvitec.booster.internal.feature.notification.domain

import io.reactivex.Completable

/** Registers a device's push token for a user with the server. */
interface FCMService {
    fun sendToken(token: String, userId: String): Completable
}
