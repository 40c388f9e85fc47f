/*
 * Resolves the feed session id from the local source first, then from the remote one.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.repository

import com.zenvitec.buzzscreen.sdk.feed.data.repository.datasource.SessionDataSource
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.SessionRepository
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import io.reactivex.Single
import javax.inject.Inject

/** The cached session while it lasts, else a new one from the server. */
internal class FeedSessionRepository @Inject constructor(
    @Local private val localDataSource: SessionDataSource,
    @Remote private val remoteDataSource: SessionDataSource,
) : SessionRepository {
    /**
     * The remote Single is created on every call but subscribed only if the local one fails. Any
     * local error switches to it.
     */
    override fun initializeSession(): Single<String> =
        localDataSource.getSessionId().onErrorResumeNext(remoteDataSource.getSessionId())
}
