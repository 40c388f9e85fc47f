package com.zenvitec.buzzscreen.sdk.content.domain.usecase

import bf.Single

import com.zenvitec.buzzscreen.sdk.content.domain.ContentV1Repository
import com.zenvitec.buzzscreen.sdk.content.domain.model.ContentChannel

import df.a_2

import javax.inject.Inject

class FetchContentChannelsUseCase @Inject constructor(
    private val contentV1Repository: ContentV1Repository
) {
    /**
     * ids is passed to the repository unchanged as one string, so any splitting is left to the
     * repository.
     */
    fun execute(ids: String) : Single<Collection<ContentChannel>> {
        return contentV1Repository.fetchChannels(ids).t(a_2.a())
    }
}
