/*
 * Declares the single session call that InitializeSessionUsecase wraps into a FeedSession.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.repository

import io.reactivex.Single

/** The feed session: its id, reused while it lasts. */
internal interface SessionRepository {
    fun initializeSession(): Single<String>
}
