/*
 * Declares where the feed's remote layout comes from: an RxJava Single that gives one
 * FeedRemoteConfig.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.repository

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single

/** The layout of one feed unit (tabs, filters and what each filter asks the ad server for). */
interface FeedRemoteConfigRepository {
    fun load(): Single<FeedRemoteConfig>
}
