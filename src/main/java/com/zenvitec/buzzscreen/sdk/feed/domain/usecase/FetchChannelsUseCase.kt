/*
 * Subscribes to ChannelRepository.fetchChannels for the given params. The work runs on
 * Schedulers.io, and the result or failure goes to the callback.
 */
package com.zenvitec.buzzscreen.sdk.feed.domain.usecase

import com.zenvitec.buzzcore.data.RequestCallback
import com.zenvitec.buzzscreen.sdk.feed.data.model.ChannelsParams
import com.zenvitec.buzzscreen.sdk.feed.domain.model.ContentChannel
import com.zenvitec.buzzscreen.sdk.feed.domain.repository.ChannelRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Loads the channels of a category off the main thread; the callback runs on the main thread.
 */
internal class FetchChannelsUseCase @Inject constructor(
    private val channelRepository: ChannelRepository,
) {
    /**
     * Each call starts its own subscription. Calling twice sends two requests and fires two
     * callbacks, unless the first Disposable is disposed.
     */
    fun execute(params: ChannelsParams, callback: RequestCallback<List<ContentChannel>>): Disposable =
        channelRepository.fetchChannels(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onSuccess(it) }, { callback.onFailure(it) })
}
