/*
 * Sends the user through the API's updateUser call: the user id goes both as its own argument and
 * inside the UserRequestDto body, together with the marketing opt-in, the properties and the app
 * key.
 */
package com.zenvitec.booster.internal.feature.user.infrastructure

import com.zenvitec.booster.external.BuzzBoosterUser
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Completable
import javax.inject.Inject

/** Sends the host app's user profile to the server. */
internal class UserRepository @Inject constructor(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) {
    fun updateUser(user: BuzzBoosterUser): Completable = buzzBoosterApi.updateUser(
        user.userId,
        UserRequestDto(user.userId, user.optInMarketing, user.properties),
        appKey,
    )
}
