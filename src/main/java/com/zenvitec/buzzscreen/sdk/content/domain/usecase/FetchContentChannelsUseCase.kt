/*
 * Fetches content channels for a string of ids from the repository and delivers the result on the
 * Android main thread.
 */
package com.zenvitec.buzzscreen.sdk.content.domain.usecase

import io.reactivex.Single

import com.zenvitec.buzzscreen.sdk.content.domain.ContentV1Repository
import com.zenvitec.buzzscreen.sdk.content.domain.model.ContentChannel

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

internal class FetchContentChannelsUseCase @Inject constructor(
    private val contentV1Repository: ContentV1Repository
) {
    fun execute(ids: String) : Single<Collection<ContentChannel>> {
        // observeOn moves only downstream delivery, so which thread runs the fetch is up to the
        // repository.
        return contentV1Repository.fetchChannels(ids).observeOn(AndroidSchedulers.mainThread())
    }
}
