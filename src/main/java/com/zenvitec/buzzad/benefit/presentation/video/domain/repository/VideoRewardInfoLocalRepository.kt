/*
 * Declares an Rx contract for keeping reward infos by campaign key, where a lookup fails instead
 * of returning null.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import io.reactivex.Completable
import io.reactivex.Single

/** Reward infos kept by campaign, so a second click on a video does not ask the server again. */
interface VideoRewardInfoLocalRepository<T : VideoRewardInfo> {
    /** Fails with CachedVideoRewardInfoNotExistException when nothing is kept. */
    fun load(campaignKey: Int): Single<T>

    fun save(campaignKey: Int, videoRewardInfo: T): Completable
}
