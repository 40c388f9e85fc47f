/*
 * The type separates a refusal from a transport failure; the message and the optional cause pass
 * straight to Exception.
 */
package com.zenvitec.buzzad.benefit.core.ad.reward

/**
 * A reward request that did not give the reward: the server refused it, or it never arrived.
 */
class RewardError(val type: Type, message: String?, cause: Throwable? = null) : Exception(message, cause) {
    enum class Type {
        REQUEST_REFUSED,
        NETWORK_ERROR,
        UNKNOWN,
    }
}
