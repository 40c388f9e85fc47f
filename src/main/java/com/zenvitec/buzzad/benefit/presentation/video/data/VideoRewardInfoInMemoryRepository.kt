/*
 * Stores reward infos in a ConcurrentHashMap keyed by campaign key, so reads and writes from
 * different schedulers may interleave.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/** Keeps reward infos for the life of the process. */
class VideoRewardInfoInMemoryRepository<T : VideoRewardInfo> : VideoRewardInfoLocalRepository<T> {
    private val infos = ConcurrentHashMap<Int, T>()

    /**
     * Deferred, so the lookup happens at subscription and sees any save made in between.
     */
    override fun load(campaignKey: Int): Single<T> = Single.defer {
        infos[campaignKey]?.let { Single.just(it) }
            ?: Single.error(CachedVideoRewardInfoNotExistException(campaignKey))
    }

    /**
     * The write happens only when the Completable is subscribed; a later save under the same key
     * replaces the earlier info.
     */
    override fun save(campaignKey: Int, videoRewardInfo: T): Completable =
        Completable.fromAction { infos[campaignKey] = videoRewardInfo }
}
