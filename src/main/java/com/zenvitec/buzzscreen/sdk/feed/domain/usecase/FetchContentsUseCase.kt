/*
 * Wraps CampaignRepository.fetchContents in the same IO-then-main-thread pattern as the other use
 * cases. The page and its has-more flag reach the callback together as one Pair.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.usecase

import android.util.Pair
import com.zenvitec.buzzcore.data.RequestCallback
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentsParams
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.CampaignRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Loads the articles of a channel off the main thread. The callback, on the main thread, gets a
 * mutable list and whether the server has more.
 */
internal class FetchContentsUseCase @Inject constructor(
    private val campaignRepository: CampaignRepository,
) {
    /**
     * Any error the repository's Single emits reaches onFailure on the main thread. Nothing here
     * retries.
     */
    fun execute(params: ContentsParams, callback: RequestCallback<Pair<List<Campaign>, Boolean>>): Disposable =
        campaignRepository.fetchContents(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })
}
