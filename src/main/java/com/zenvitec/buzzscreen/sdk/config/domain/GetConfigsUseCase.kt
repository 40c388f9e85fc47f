/*
 * Turns the repository's config Single into a single callback call for Android code. Errors from
 * any step reach onFailure instead of being thrown.
 */
package com.zenvitec.buzzscreen.sdk.config.domain

import com.zenvitec.buzzcore.data.RequestCallback
import com.zenvitec.buzzscreen.sdk.config.data.Config
import com.zenvitec.buzzscreen.sdk.config.data.ConfigParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The returned Disposable belongs to the caller. Disposing it before the answer arrives means
 * neither callback method runs.
 */
class GetConfigsUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
) {
    /**
     * Fetches on the IO scheduler and answers the callback on the main thread, once.
     */
    fun getConfigs(params: ConfigParams, callback: RequestCallback<List<Config>>): Disposable =
        configRepository.getConfigs(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ configs -> callback.onSuccess(configs) }, { throwable -> callback.onFailure(throwable) })
}
