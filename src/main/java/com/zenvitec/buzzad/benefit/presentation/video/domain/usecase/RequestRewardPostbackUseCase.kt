/*
 * Sends a reward postback for a video session through the video event dispatcher as an Rx
 * Completable. An empty URL fails at once. Otherwise the request, carrying a session_id parameter,
 * is built and sent only when the Completable is subscribed, and it completes or fails according
 * to the dispatcher's listener.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.text.TextUtils
import io.reactivex.Completable
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import retrofit2.Response

class RequestRewardPostbackUseCase(
    private val videoEventDispatcher: VideoEventDispatcher,
) {
    fun requestRewardPostback(
        postbackUrl: String,
        sessionId: String,
    ): Completable {
        // The check runs before Completable.create, so an empty URL never reaches the dispatcher.
        if (TextUtils.isEmpty(postbackUrl)) {
            return Completable.error(IllegalStateException("Postback url is empty"))
        }

        return Completable.create { emitter ->
            val postbackParams = buildPostbackParams(sessionId)
            val postbackRequest = VideoPostbackRequest(postbackUrl, postbackParams)

            videoEventDispatcher.sendPostback(
                postbackRequest,
                object : VideoPostbackRequest.Listener {
                    // The response is not inspected, so any success callback completes the
                    // Completable.
                    override fun onSuccess(response: Response<Void>) {
                        emitter.onComplete()
                    }

                    // The RewardError is passed on unchanged as the Completable's error.
                    override fun onFailure(error: RewardError) {
                        emitter.onError(error)
                    }
                },
            )
        }
    }

    /**
     * session_id is the only parameter, and sessionId is sent as given, even if it is empty.
     */
    private fun buildPostbackParams(sessionId: String): Map<String, String> {
        val params = HashMap<String, String>()
        params["session_id"] = sessionId

        return params
    }
}
