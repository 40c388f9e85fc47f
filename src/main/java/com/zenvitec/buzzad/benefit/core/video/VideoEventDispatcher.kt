/*
 * Turns a video ad's two requests into listener callbacks: fetchVideo reads the reward info behind
 * a click url, and sendPostback reports that the video was watched. Each call subscribes at once
 * on the io scheduler, so exactly one listener method runs for each call, on a background thread
 * rather than the caller's.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.HttpException

/**
 * Sends a video ad's click and its watch report, and turns the answers into the listeners'
 * callbacks (called on a background thread).
 */
class VideoEventDispatcher(private val api: VideoEventServiceApi) {

    fun fetchVideo(videoRequest: VideoRequest, listener: VideoRequest.Listener) {
        // A null session id or postback url becomes an empty string, which makes the resulting
        // reward info report isValid as false.
        api.fetchVideo(videoRequest.clickUrl)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                listener.onSuccess(
                    VideoSdkCoviRewardInfo(
                        response.sessionId.orEmpty(),
                        response.reward,
                        response.rewardPostbackUrl.orEmpty(),
                        response.minimumWatchSeconds,
                    ),
                )
            }, { error ->
                val type = when (error) {
                    is HttpException -> VideoClickError.Type.SERVER_ERROR
                    is IOException -> VideoClickError.Type.NETWORK_ERROR
                    else -> VideoClickError.Type.INVALID_RESPONSE
                }
                // HttpException means the click url answered with a non-2xx status, and
                // IOException means the transfer failed; anything else, such as a body Gson could
                // not map, becomes INVALID_RESPONSE.
                listener.onFailure(VideoClickError(type, error.message, error))
            })
    }

    fun sendPostback(request: VideoPostbackRequest, listener: VideoPostbackRequest.Listener) {
        api.sendPostback(request.postbackUrl, request.params)
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    listener.onSuccess(response)
                } else {
                    // The Single yields a Response even for non-2xx statuses, so refusals are
                    // detected here; for example, a 409 answer gives REQUEST_REFUSED with the
                    // message HTTP 409.
                    listener.onFailure(RewardError(RewardError.Type.REQUEST_REFUSED, "HTTP ${response.code()}"))
                }
            }, { error ->
                val type = if (error is IOException) RewardError.Type.NETWORK_ERROR else RewardError.Type.UNKNOWN
                listener.onFailure(RewardError(type, error.message, error))
            })
    }
}
