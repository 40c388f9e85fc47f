/*
 * Prepares ad creatives before use: COVI video creatives are filled in by loading an ad through
 * the BuzzCovi SDK, VAST and plain video creatives are rejected, and any other creative passes
 * through unchanged. update is the entry point and routes to requestCoviCreative, which builds the
 * SDK config and user profile and turns the SDK's listener callbacks into a Single. The
 * isCoviRestricted flag is shared across calls: a timeout sets it, and from then on every COVI
 * request fails at once until init clears it.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.core.ad.domain.service.CreativeSupplementService
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.AutoplayType
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.CreativeDirectVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVastVideo
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.utils.RandomUtils
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.BuzzCovi
import com.zenvitec.lib.covi.BuzzCoviConfig
import com.zenvitec.lib.covi.BuzzCoviProfile
import com.zenvitec.lib.covi.BuzzCoviVideoAd
import com.zenvitec.lib.covi.BuzzCoviVideoAdError

import java.util.Calendar

import javax.inject.Inject

class CreativeSupplementServiceImpl @Inject constructor(
    private val buzzCoviAgent: BuzzCoviAgent,
    private val buzzAdSessionRepository: BuzzAdSessionRepository,
) : CreativeSupplementService {
    var isCoviRestricted: Boolean = false
    private val randomUtils = RandomUtils()

    override fun init() {
        isCoviRestricted = false
    }

    override fun update(creative: Creative): Single<Creative> =
        when {
            // The COVI check runs first and needs both the type tag and the CreativeVideoSdkCovi
            // class, so the cast cannot fail; each call generates a fresh 32-character key.
            isVideoSdkCovi(creative) -> requestCoviCreative(generateRandomString(32), (creative as CreativeVideoSdkCovi))
            isDeprecatedCreative(creative) -> Single.error(Exception("Creative is deprecated: type: ${creative.type}"))
            else -> Single.just(creative)
        }

    private fun requestCoviCreative(
        videoAdKey: String,
        creative: CreativeVideoSdkCovi,
    ): Single<Creative> =
        if (!buzzCoviAgent.isIntegrated()) {
            // The integration check comes before the restriction flag, and neither failure calls
            // the SDK.
            Single.error(Exception("BuzzCovi is not integrated."))
        } else if (isCoviRestricted) {
            Single.error(Exception("Covi lineitem is restricted."))
        } else {
            // The load starts only on subscription; AutoplayType.valueOf throws
            // IllegalArgumentException when the autoplay string matches no constant, and
            // Single.create delivers that as an error.
            Single.create { emitter ->
                buzzCoviAgent.get().loadAd(
                    videoAdKey,
                    BuzzCoviConfig(
                        toCoviAutoPlay(AutoplayType.valueOf(creative.autoplay)),
                        creative.pcode,
                        creative.category,
                    ),
                    toCoviProfile(buzzAdSessionRepository.getUserProfile()),
                    object : BuzzCovi.BuzzCoviAdLoadListener {
                        override fun onError(videoAdError: BuzzCoviVideoAdError) {
                            // Only a timeout sets the restriction; other errors fail just this
                            // creative and leave later COVI requests allowed.
                            if (videoAdError.type == BuzzCoviVideoAdError.ErrorType.TIMEOUT) {
                                BuzzLog.e(TAG, "Covi SDK is timed out. Rest Covi lineitems are not requested")
                                isCoviRestricted = true
                            }
                            // tryOnError drops the error, rather than sending it to the global
                            // handler, if the subscriber has already disposed.
                            emitter.tryOnError(Exception("An Error occurred while loading Covi ad: ${videoAdError.type} - ${videoAdError.message}"))
                        }

                        override fun onLoaded(videoAd: BuzzCoviVideoAd) {
                            // The passed-in creative is changed in place and then emitted, so the
                            // caller's object now holds the loaded ad's text fields and the same
                            // key that was given to loadAd.
                            creative.apply {
                                setVideoAdKey(videoAdKey)
                                title = videoAd.title
                                description = videoAd.description
                                iconUrl = videoAd.iconUrl
                                callToAction = videoAd.cta
                            }
                            emitter.onSuccess(creative)
                        }
                    },
                )
            }
        }

    private fun toCoviAutoPlay(autoPlayType: AutoplayType): BuzzCoviConfig.AutoPlay =
        when (autoPlayType) {
            AutoplayType.ENABLED -> BuzzCoviConfig.AutoPlay.ENABLED
            AutoplayType.DISABLED -> BuzzCoviConfig.AutoPlay.DISABLED
            AutoplayType.ON_WIFI -> BuzzCoviConfig.AutoPlay.ON_WIFI
        }

    /**
     * "M" maps to male and every other value, including "F", maps to female; age is the current
     * calendar year minus birthYear, so a birth year 30 years back gives 30 whatever the birthday.
     */
    private fun toCoviProfile(userProfile: UserProfile): BuzzCoviProfile {
        val gender =
            when (userProfile.gender) {
                "M" -> BuzzCoviProfile.Gender.MALE
                "F" -> BuzzCoviProfile.Gender.FEMALE
                else -> BuzzCoviProfile.Gender.FEMALE
            }
        val age = Calendar.getInstance().get(Calendar.YEAR) - userProfile.birthYear
        return BuzzCoviProfile(userProfile.adId, gender, age)
    }

    private fun generateRandomString(length: Int): String = randomUtils.generateRandomAlphanumericString(length)

    /**
     * A creative counts as deprecated if either its type tag or its class says VAST or VIDEO; both
     * do not have to agree.
     */
    private fun isDeprecatedCreative(creative: Creative): Boolean =
        Creative.Type.VAST == creative.type || creative is CreativeVastVideo ||
            Creative.Type.VIDEO == creative.type || creative is CreativeDirectVideo

    private fun isVideoSdkCovi(creative: Creative): Boolean =
        Creative.Type.VIDEO_SDK_COVI == creative.type && creative is CreativeVideoSdkCovi

    companion object {
        private const val TAG = "CreativeSupplementServiceImpl"
    }
}
