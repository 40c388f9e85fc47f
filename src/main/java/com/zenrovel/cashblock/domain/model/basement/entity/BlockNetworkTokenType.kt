/*
 * BehaviorExecutor's when covers both values, so a new value needs its own branch there.
 */
package com.zenrovel.cashblock.domain.model.basement.entity

/**
 * How a cash-block call proves who calls: BLOCK_BASIC sends the app id with the app's token (HTTP Basic), BLOCK_BEARER
 * sends the user's token as a bearer token.
 */
enum class BlockNetworkTokenType {
    BLOCK_BASIC,
    BLOCK_BEARER
}
