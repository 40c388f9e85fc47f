/*
 * Assembles the native ad stack for one unit id, feeding a repository into a service and the
 * service into use cases, and keeps one NativeAd2ViewModel per integer ad key. Each public call
 * either delegates to a use case or goes to the key's view model, which is created lazily on first
 * use with the shared overlay service. The native overlay is enabled only when a usable feed unit
 * id is given. dispose tears down every view model and empties the service's ad collections.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import io.reactivex.Single
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2EventListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.nativead2.internal.application.GetNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.IsAutoRefreshEnabledOnUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.LoadAdsUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.RefreshNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.data.repository.NativeAdRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead2.internal.data.service.NativeAdServiceImpl
import com.zenvitec.lib.BuzzLog

internal class NativeAd2PoolInternal(unitId: String, feedUnitId: String?) {

    private val viewModels: HashMap<Int, NativeAd2ViewModel> = hashMapOf()
    private val adService: NativeAdServiceImpl
    private val overlayService: NativeOverlayService?

    private val loadAdsUseCase: LoadAdsUseCase
    private val getNativeAdUseCase: GetNativeAdUseCase
    private val isAutoRefreshEnabledUseCase: IsAutoRefreshEnabledOnUseCase
    private val refreshNativeAdUseCase: RefreshNativeAdUseCase
    /**
     * Holds the value passed to the latest loadAds call; it stays 0 until loadAds runs.
     */
    private var lastRequestAdCount = 0

    init {
        NativeRemoteConfig(unitId).let { config ->
            adService = NativeAdServiceImpl(
                nativeAdRepository = NativeAdRepositoryImpl(unitId)
            )
            overlayService = when {
                // A null, empty or "0" feed unit id disables the overlay, so view models receive
                // null.
                feedUnitId.isNullOrEmpty() || feedUnitId == "0" -> {
                    BuzzLog.d("NativeAd2PoolInternal", "feedUnitId is unavailable(feedUnitId=\"$feedUnitId\"). Native Overlay is disabled.")
                    null
                }
                else -> NativeOverlayService.getInstance(unitId, feedUnitId)
            }

            loadAdsUseCase = LoadAdsUseCase(adService)
            getNativeAdUseCase = GetNativeAdUseCase(adService)
            // Auto-refresh is read from the remote config for the unit, while the other three use
            // cases share adService.
            isAutoRefreshEnabledUseCase = IsAutoRefreshEnabledOnUseCase(config)
            refreshNativeAdUseCase = RefreshNativeAdUseCase(adService)
        }
    }

    /**
     * Every listener, bind and unbind call goes through here, so even removing a listener or
     * unbinding an unknown key creates and stores a new view model. The !! holds because the key
     * is checked before lookup and the stored values are non-null.
     */
    private fun getOrCreateViewModel(adKey: Int) =
        viewModels.run {
            when {
                containsKey(adKey) -> this[adKey]!!
                else -> NativeAd2ViewModel(overlayService).also {
                    putViewModel(adKey, it)
                }
            }
        }

    private fun putViewModel(adKey: Int, model: NativeAd2ViewModel) {
        viewModels[adKey] = model
    }

    internal fun addNativeAd2EventListener(adKey: Int, listener: NativeAd2EventListener) {
        getOrCreateViewModel(adKey).addNativeAd2EventListener(listener)
    }

    internal fun addNativeAd2StateChangedListener(adKey: Int, listener: NativeAd2StateChangedListener) {
        getOrCreateViewModel(adKey).addNativeAd2StateChangedListener(listener)
    }

    internal fun bind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        // Passes this pool and the key so the view model has them when binding.
        getOrCreateViewModel(adKey).bind(this, adKey, nativeAd2ViewComponents)
    }

    internal fun dispose() {
        viewModels.forEach { it.value.dispose() }
        adService.dispose()
    }

    internal fun getLastRequestAdCount() = lastRequestAdCount

    internal fun getNativeAd(adKey: Int) = getNativeAdUseCase.invoke(adKey)

    internal fun getViewModelsSize() = viewModels.size

    internal fun isAutoRefreshEnabled() = isAutoRefreshEnabledUseCase.invoke()

    internal fun loadAds(requestAdCount: Int): Single<Int> {
        lastRequestAdCount = requestAdCount
        return loadAdsUseCase.invoke(requestAdCount)
    }

    /**
     * Every view model is stored under the same adKey in other, each overwriting the previous one;
     * with two view models, other ends up with one entry for that key. This pool's map is then
     * emptied.
     */
    internal fun moveViewModelsTo(adKey: Int, other: NativeAd2PoolInternal) {
        viewModels.forEach {
            other.putViewModel(adKey, it.value)
        }
        viewModels.clear()
    }

    internal fun refreshNativeAd(adKey: Int) = refreshNativeAdUseCase.invoke(adKey)

    internal fun removeNativeAd2EventListener(adKey: Int, listener: NativeAd2EventListener) {
        getOrCreateViewModel(adKey).removeNativeAd2EventListener(listener)
    }

    internal fun removeNativeAd2StateChangedListener(adKey: Int, listener: NativeAd2StateChangedListener) {
        getOrCreateViewModel(adKey).removeNativeAd2StateChangedListener(listener)
    }

    internal fun unbind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        getOrCreateViewModel(adKey).unbindView(nativeAd2ViewComponents)
    }

    companion object {
        const val MAX_AD_COUNT = 10
    }
}
