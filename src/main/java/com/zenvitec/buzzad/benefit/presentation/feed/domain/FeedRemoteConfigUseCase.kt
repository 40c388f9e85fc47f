/*
 * Hands the feed's remote layout to callers as an RxJava Single that the repository produces.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single

/**
 * The feed's layout for a unit (cached, else from the server, else the default), loaded once per
 * use case: later subscribers share the first answer.
 */
class FeedRemoteConfigUseCase(private val repository: FeedRemoteConfigRepository) {
    /**
     * Each call wraps a fresh repository Single in cache(), so subscribers of the one returned
     * Single share its first result while a new call loads again.
     */
    fun load(): Single<FeedRemoteConfig> = repository.load().cache()
}
