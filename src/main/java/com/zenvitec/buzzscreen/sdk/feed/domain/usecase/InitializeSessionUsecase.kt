/*
 * Asks SessionRepository for a session id and wraps it in a FeedSession before handing it to the
 * callback.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.usecase

import com.zenvitec.buzzcore.data.RequestCallback
import com.zenvitec.buzzscreen.sdk.FeedSession
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.SessionRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Opens the feed session (or reuses the cached one while it lasts); the callback runs on the main
 * thread.
 */
internal class InitializeSessionUsecase @Inject constructor(
    private val sessionRepository: SessionRepository,
) {
    /**
     * The FeedSession is built on the IO thread, because map sits before observeOn. Only the
     * callbacks switch to the main thread.
     */
    fun execute(callback: RequestCallback<FeedSession>): Disposable =
        sessionRepository.initializeSession()
            .map { FeedSession(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })
}
