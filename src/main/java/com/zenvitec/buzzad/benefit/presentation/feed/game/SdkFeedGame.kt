/*
 * Lets the feed ask a game, either directly or as a Single, whether it can be offered.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.game

import io.reactivex.Single

/** A game the feed can offer (the roulette), when the app integrates one. */
interface SdkFeedGame {
    fun isAvailable(): Boolean

    /** Whether the game's animation assets are ready. */
    fun checkAvailability(): Single<Boolean>
}
