/*
 * Lists the outcomes a reward request can report: success, the reasons the user gets no reward,
 * and errors grouped as network, server or client.
 */
package com.zenvitec.buzzad.benefit.presentation.reward

/**
 * How a reward request for an ad ended.
 */
enum class RewardResult {
    SUCCESS,
    ALREADY_PARTICIPATED,
    MISSING_REWARD,
    TOO_SHORT_TO_PARTICIPATE,
    NETWORK_TIMEOUT,
    BROWSER_NOT_LAUNCHED,
    REQUEST_ERROR,
    UNKNOWN_NETWORK_ERROR,
    UNKNOWN_SERVER_ERROR,
    UNKNOWN_CLIENT_ERROR,
    UNKNOWN_ERROR,
}
