/*
 * Builds an ad request from the caller's params plus the unit id, session token and advertising
 * id, sends it through AdServiceApi, and turns the answer into NativeAds. The reactive loadAds is
 * deferred, so the initialisation check and the query happen when it is subscribed, not when it is
 * called. Each ad passes through the process-wide creativeSupplementService before the empty
 * check, so an answer whose every creative fails also ends as EMPTY_RESPONSE. Every failure
 * reaches the caller as an AdError.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.network.AdServiceApi
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.lib.BuzzLog
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads a unit's ads from the ad server for the signed-in user. Creatives that a video SDK fills in
 * are completed first; ads whose creative cannot be completed are left out. No ads at all is an
 * AdError of type EMPTY_RESPONSE; loading before the SDK is initialised, NOT_INITIALIZED.
 */
class NativeAdLoader(val unitId: String) {

    interface OnAdsLoadedListener {
        fun onAdsLoaded(nativeAds: Collection<NativeAd>)

        fun onLoadError(error: AdError)
    }

    fun loadAds(params: NativeAdLoaderParams): Single<List<NativeAd>> = Single.defer {
        if (!BuzzAdBenefitBase.isInitialized()) {
            return@defer Single.error<List<NativeAd>>(AdError(AdError.AdErrorType.NOT_INITIALIZED))
        }
        val component = BuzzAdBenefitBase.getInstance().benefitBaseComponent
        // The loader's keys are added after the params' query, so they overwrite any param with
        // the same name; ifa is left out when the profile has no advertising id.
        val query = LinkedHashMap<String, Any>(params.toQuery()).apply {
            put("unit_id", unitId)
            put("session_key", component.authManager().authToken ?: "")
            component.authManager().userProfile.adId?.let { put("ifa", it) }
        }
        component.retrofit().create(AdServiceApi::class.java)
            .requestAds(query)
            .flatMap { response -> supplement(response.ads.orEmpty()) }
            .flatMap { ads ->
                if (ads.isEmpty()) {
                    // For example, three ads that all fail to complete give this error, while
                    // three ads with one kept give a list of one.
                    Single.error(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                } else {
                    // The Ad is stamped with this loader's unit id in place before it is wrapped.
                    Single.just(ads.map { ad -> NativeAd(unitId, ad.also { it.unitId = unitId }) })
                }
            }
            .onErrorResumeNext { error: Throwable -> Single.error(if (error is AdError) error else AdError(error)) }
    }

    /** Calls back on the main thread. */
    fun loadAds(listener: OnAdsLoadedListener, params: NativeAdLoaderParams) {
        loadAds(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listener.onAdsLoaded(it) }, { listener.onLoadError(it as? AdError ?: AdError(it)) })
    }

    /**
     * concatMapMaybe keeps the server's order and finishes one ad before starting the next. An ad
     * without a creative passes unchanged, and one whose update fails completes empty, so ads [a,
     * b, c] with b failing give [a, c].
     */
    private fun supplement(ads: List<Ad>): Single<List<Ad>> =
        Observable.fromIterable(ads)
            .concatMapMaybe { ad ->
                val creative = ad.creative ?: return@concatMapMaybe Maybe.just(ad)
                creativeSupplementService.update(creative)
                    .map { updated -> ad.also { it.creative = updated } }
                    .toMaybe()
                    .onErrorComplete { error ->
                        BuzzLog.d(TAG, "Ad ${ad.id} is left out: ${error.message}")
                        // Every error becomes completion, so one ad's failure never fails the
                        // whole list.
                        true
                    }
            }
            .toList()

    companion object {
        private const val TAG = "NativeAdLoader"

        private const val SUPPLEMENT_SERVICE_CLASS = "com.zenvitec.buzzad.benefit.core.ad.data.service.CreativeSupplementServiceImpl"
        private const val COVI_AGENT_CLASS = "com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent"

        /**
         * One for the process, so a video SDK that timed out stays skipped for later loads. The
         * video part is optional, so its service is looked up by name; without it, video-SDK
         * creatives cannot be filled in and are left out.
         */
        private val creativeSupplementService: CreativeSupplementService by lazy {
            // Because the value is lazy, the lookup runs once; a failure is not retried and the
            // fallback stays for the life of the process.
            try {
                val agent = Class.forName(COVI_AGENT_CLASS).getDeclaredConstructor().newInstance()
                Class.forName(SUPPLEMENT_SERVICE_CLASS)
                    .getConstructor(Class.forName(COVI_AGENT_CLASS), BuzzAdSessionRepository::class.java)
                    .newInstance(agent, BuzzAdBenefitBase.getInstance().core.sessionRepository) as CreativeSupplementService
            } catch (e: ReflectiveOperationException) {
                BuzzLog.d(TAG, "The video SDK is not integrated: $e")
                WithoutVideoSdk
            } catch (e: LinkageError) {
                // Caught separately because a class that is present but cannot link throws an
                // Error, not an Exception.
                BuzzLog.d(TAG, "The video SDK is not integrated: $e")
                WithoutVideoSdk
            }
        }
    }

    /** Keeps plain creatives and leaves out every kind of video. */
    private object WithoutVideoSdk : CreativeSupplementService {
        override fun init() = Unit

        /**
         * The error makes supplement drop video ads, while other creatives pass through as they
         * are.
         */
        override fun update(creative: Creative): Single<Creative> =
            if (creative.isVideoType) Single.error(Exception("No video SDK for ${creative.type}")) else Single.just(creative)
    }
}
