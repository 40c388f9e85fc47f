/*
 * Resolves reward info for a video ad, preferring a valid cached copy and otherwise requesting it
 * through the video event dispatcher. execute pulls the campaign id, raw click URL, extra JSON and
 * payload out of the ad. clickAndFetchRewardInfo fails fast on an empty URL, builds the click URL
 * from those values, the app package name and the session user profile, then tries the local
 * repository before the remote path. A remote result is accepted only if it is a valid
 * VideoSdkCoviRewardInfo, and it is saved under the campaign id before being emitted, so a later
 * call for the same campaign can be served from the cache.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.content.Context
import android.text.TextUtils
import io.reactivex.Single
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidCachedVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidRemoteVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import org.json.JSONObject

class RequestClickAndFetchVideoSdkRewardInfoUseCase(
    private val context: Context,
    private val videoEventDispatcher: VideoEventDispatcher,
    private val buzzAdSessionRepository: BuzzAdSessionRepository,
    private val videoRewardInfoLocalRepository: VideoRewardInfoLocalRepository<VideoSdkCoviRewardInfo>,
) {

	fun execute(
		nativeAd: NativeAd,
		creativeVideoSdk: CreativeVideoSdkCovi,
	): Single<VideoSdkCoviRewardInfo> {
		return clickAndFetchRewardInfo(
			extractCampaignId(nativeAd),
			extractClickUrl(creativeVideoSdk),
			extractExtraJson(nativeAd),
			extractPayload(nativeAd),
		)
	}

	private fun extractCampaignId(nativeAd: NativeAd): Long {
		return nativeAd.id
	}

	private fun extractClickUrl(creativeVideoSdk: CreativeVideoSdkCovi): String {
		return creativeVideoSdk.clickUrl
	}

	private fun extractExtraJson(nativeAd: NativeAd): String {
		// A missing extra map becomes an empty map, so the serialized JSON is "{}" rather than
		// null.
		val extra = nativeAd.ad.extra ?: emptyMap<String, String>()
		return JSONObject(extra).toString()
	}

	private fun extractPayload(nativeAd: NativeAd): String {
		// A missing payload is passed on as an empty string.
		return nativeAd.ad.payload ?: ""
	}

	private fun clickAndFetchRewardInfo(
		campaignId: Long,
		rawClickUrl: String,
		extraJsonString: String,
		payload: String,
	): Single<VideoSdkCoviRewardInfo> {
		// The error Single is returned before any cache lookup or dispatcher call happens.
		if (TextUtils.isEmpty(rawClickUrl)) {
			return Single.error(IllegalStateException("Raw click url is empty"))
		}

		val clickUrl = buildClickUrl(rawClickUrl, extraJsonString, payload)
		// Falls back to the remote fetch when the cached info is missing or invalid
		return loadLocalRewardInfo(clickUrl, campaignId)
			.onErrorResumeNext {
				fetchRewardInfoFromRemote(
					clickUrl,
					campaignId,
				)
			}
	}

	private fun buildClickUrl(rawClickUrl: String, extraJsonString: String, payload: String): String {
		val userProfile = buzzAdSessionRepository.userProfile
		val userId = userProfile?.userId
		// Without a user profile the user id passed on is null and the device id falls back to 0.
		val userDeviceId = userProfile?.userDeviceId ?: 0
		return ClickUrlBuilder(rawClickUrl)
			.campaignExtra(extraJsonString)
			.campaignPayload(payload)
			.packageName(context.packageName)
			.unitDeviceToken(userId)
			.deviceId(userDeviceId)
			.build()
	}

	private fun loadLocalRewardInfo(
		clickUrl: String,
		campaignId: Long,
	): Single<VideoSdkCoviRewardInfo> {
		// The cache key is the campaign id narrowed to Int, so only its low 32 bits are used; save
		// in the remote path uses the same key.
		return videoRewardInfoLocalRepository.load(campaignId.toInt())
			.doOnSuccess { cachedVideoRewardInfo ->
				if (!cachedVideoRewardInfo.isValid) {
					// Throwing here turns the cached success into an error, which the doOnError
					// below logs and the onErrorResumeNext in clickAndFetchRewardInfo turns into a
					// remote fetch.
					throw InvalidCachedVideoRewardInfoException(cachedVideoRewardInfo)
				}
				BuzzLog.d(TAG, "The cached VideoRewardInfo is used")
			}
			.doOnError {
				// Only a missing entry is logged at debug level; an invalid entry or any other
				// failure is logged as an error.
				if (it is CachedVideoRewardInfoNotExistException) {
					BuzzLog.d(TAG, "VideoRewardInfo is not found in local.")
				} else {
					BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from local.", it)
				}
			}
	}

	private fun fetchRewardInfoFromRemote(
		clickUrl: String,
		campaignId: Long,
	): Single<VideoSdkCoviRewardInfo> {
		// The request is built only on subscription. The validated info is saved first and emitted
		// afterwards, so a failed save fails the whole Single even though the dispatcher
		// succeeded.
		return Single
			.create<VideoRequest> { it.onSuccess(VideoRequest(clickUrl, VideoType.SDK_COVI)) }
			.flatMap { fetchVideoFromRemote(it) }
			.map { videoRewardInfo ->
				if (videoRewardInfo is VideoSdkCoviRewardInfo && videoRewardInfo.isValid) {
					videoRewardInfo
				} else {
					// A result of another VideoRewardInfo subtype, or one whose isValid is false,
					// is rejected here and never cached.
					throw InvalidRemoteVideoRewardInfoException(videoRewardInfo)
				}
			}
			.flatMap { videoRewardInfo ->
				videoRewardInfoLocalRepository
					.save(campaignId.toInt(), videoRewardInfo)
					.andThen(Single.just(videoRewardInfo))
			}
			.doOnError { BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from remote.", it) }
	}

	private fun fetchVideoFromRemote(videoRequest: VideoRequest): Single<VideoRewardInfo> {
		// Adapts the dispatcher's listener callback to a Single, emitting the reward info on
		// success or the VideoClickError as the error.
		return Single.create { emitter ->
			videoEventDispatcher.fetchVideo(
				videoRequest,
				object : VideoRequest.Listener {
					override fun onSuccess(videoRewardInfo: VideoRewardInfo) {
						emitter.onSuccess(videoRewardInfo)
					}

					override fun onFailure(videoClickError: VideoClickError) {
						emitter.onError(videoClickError)
					}
				},
			)
		}
	}

	companion object {
		private const val TAG = "RequestClickOfVideoUseCase"
	}
}
