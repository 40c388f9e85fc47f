/*
 * Runs CampaignRepository.fetchCategories on the IO scheduler and hands the list or the error to a
 * RequestCallback.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.usecase

import com.zenvitec.buzzcore.data.RequestCallback
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentCategory
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.CampaignRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Loads the content categories off the main thread; the callback runs on the main thread.
 */
internal class FetchCategoriesUseCase @Inject constructor(
    private val campaignRepository: CampaignRepository,
) {
    /**
     * The caller owns the returned Disposable. If it is disposed before the result arrives,
     * neither onSuccess nor onFailure is called.
     */
    fun execute(callback: RequestCallback<List<ContentCategory>>): Disposable =
        campaignRepository.fetchCategories()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })
}
