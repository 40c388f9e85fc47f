/*
 * Names the kinds of error passed to VideoEventListener.onError.
 */
package com.zenvitec.buzzad.benefit.presentation.video

/** Why a video creative could not be played or rewarded. */
enum class VideoErrorStatus {
    NETWORK_ERROR,
    LOAD_FAILED,
    REWARD_FAILED,
    UNKNOWN,
}
