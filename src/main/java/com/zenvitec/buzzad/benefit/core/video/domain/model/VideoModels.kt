/*
 * Models for a video ad's two steps. A VideoRequest's listener receives a VideoRewardInfo or a
 * VideoClickError; a VideoPostbackRequest's listener then receives the HTTP Response or a
 * RewardError.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

import retrofit2.Response
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError

/** The kind of video a click url belongs to. */
enum class VideoType {
    SDK_COVI,
}

/** Asks the click url of a video ad for its reward info. */
class VideoRequest(val clickUrl: String, val videoType: VideoType) {
    /**
     * onSuccess can still receive info whose isValid is false, for example when the answer had no
     * session id.
     */
    interface Listener {
        fun onSuccess(videoRewardInfo: VideoRewardInfo)

        fun onFailure(videoClickError: VideoClickError)
    }
}

/** What watching a video gives, and how to report it. */
abstract class VideoRewardInfo(
    val sessionId: String,
    val reward: Int,
    val rewardPostbackUrl: String,
) {
    /** Complete enough to report the watch later. */
    open val isValid: Boolean
        get() = sessionId.isNotEmpty() && rewardPostbackUrl.isNotEmpty()
}

/** The reward info of a video the Covi SDK plays. */
class VideoSdkCoviRewardInfo(
    sessionId: String,
    reward: Int,
    rewardPostbackUrl: String,
    val minimumWatchSeconds: Int,
) : VideoRewardInfo(sessionId, reward, rewardPostbackUrl)

/** A click url that answered no usable reward info. */
class VideoClickError(val type: Type, message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * Which way the click url failed: no answer arrived, the answer had a non-2xx status, or the
     * answer could not be read.
     */
    enum class Type {
        NETWORK_ERROR,
        SERVER_ERROR,
        INVALID_RESPONSE,
    }
}

/** The report that a video was watched, sent to its postback url. */
class VideoPostbackRequest(val postbackUrl: String, val params: Map<String, String>) {
    /**
     * onSuccess receives only 2xx responses; other statuses arrive at onFailure as
     * REQUEST_REFUSED.
     */
    interface Listener {
        fun onSuccess(response: Response<Void>)

        fun onFailure(error: RewardError)
    }
}
