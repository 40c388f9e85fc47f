/*
 * Video ad tests against the test server. loadVideoAd loads one ad for the video unit and expects
 * a Covi creative with its title, call to action and video key filled in. The reward info use case
 * fetches the reward, watch time and postback data on click, and the postback use case claims the
 * reward. The first test also shows that a second execute on the same use case is served from its
 * repository without the server. The second test shows that a postback answered with 500 becomes a
 * REQUEST_REFUSED RewardError.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import com.zenvitec.buzzad.benefit.BenefitTestSupport
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.buzzad.benefit.presentation.video.data.VideoRewardInfoInMemoryRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoAdTest {
    private val server = BenefitTestSupport.server()

    @After
    fun recover() = server.recover()

    /** Loads the video unit's ad as the SDK does; its Covi creative is filled in by the video SDK. */
    private fun loadVideoAd(): NativeAd {
        BenefitTestSupport.initSdk()
        BenefitTestSupport.signIn()
        var loaded: List<NativeAd>? = null
        NativeAdLoader(VIDEO_UNIT_ID).loadAds(object : NativeAdLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                loaded = nativeAds.toList()
            }

            override fun onLoadError(error: AdError) {
                // An empty list on error ends the wait, and single() then fails with a clear error
                // instead of the wait hanging.
                loaded = emptyList()
            }
        }, NativeAdLoaderParams.Builder().count(1).build())
        BenefitTestSupport.waitUntil { loaded != null }
        return loaded!!.single()
    }

    /**
     * Each call builds a new in-memory repository, so kept reward info is found only when the same
     * use case instance is reused.
     */
    private fun rewardInfoUseCase() = RequestClickAndFetchVideoSdkRewardInfoUseCase(
        RuntimeEnvironment.getApplication(),
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.videoEventDispatcher(),
        BuzzAdBenefitBase.getInstance().core.sessionRepository,
        VideoRewardInfoInMemoryRepository(),
    )

    @Test
    fun aCoviVideoIsFilledInAndItsRewardIsClaimedAfterWatching() {
        val nativeAd = loadVideoAd()
        val creative = nativeAd.ad.creative as CreativeVideoSdkCovi
        assertEquals("Morning Run Shoes", creative.title)
        assertEquals("Shop now", creative.callToAction)
        assertNotNull(creative.videoAdKey)

        val useCase = rewardInfoUseCase()
        val info: VideoSdkCoviRewardInfo = useCase.execute(nativeAd, creative).blockingGet()
        // The server's reward is 7 points, with at least 15 seconds of watching.
        assertEquals(7, info.reward)
        assertEquals(15, info.minimumWatchSeconds)

        RequestRewardPostbackUseCase(BuzzAdBenefitBase.getInstance().benefitBaseComponent.videoEventDispatcher())
            .requestRewardPostback(info.rewardPostbackUrl, info.sessionId)
            .blockingAwait()

        // A second click of the same campaign takes the kept reward info, without the server.
        server.fail("/benefit/videos/click", 500)
        assertEquals(info.sessionId, useCase.execute(nativeAd, creative).blockingGet().sessionId)
    }

    @Test
    fun aRefusedPostbackIsARewardError() {
        val nativeAd = loadVideoAd()
        val info = rewardInfoUseCase().execute(nativeAd, nativeAd.ad.creative as CreativeVideoSdkCovi).blockingGet()
        server.fail("/benefit/videos/postback", 500)

        // blockingGet on this Completable returns the error instead of throwing it, or null on
        // success.
        val error = RequestRewardPostbackUseCase(BuzzAdBenefitBase.getInstance().benefitBaseComponent.videoEventDispatcher())
            .requestRewardPostback(info.rewardPostbackUrl, info.sessionId)
            .blockingGet()

        assertTrue(error is RewardError)
        // A 500 from the postback endpoint maps to the REQUEST_REFUSED type.
        assertEquals(RewardError.Type.REQUEST_REFUSED, (error as RewardError).type)
    }

    companion object {
        const val VIDEO_UNIT_ID = "335840011930001"
    }
}
