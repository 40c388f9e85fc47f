/*
 * A stored flag that is absent (null) counts as not answered.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.popmodal

import com.zenvitec.buzzad.benefit.core.io.DataStore

/**
 * Whether the benefit hub may invite the user to turn the pop on: once, until they answer.
 */
class OptInPopUseCase(private val dataStore: DataStore) {
    fun shouldShowOptInPop(isOptInPopEnabled: Boolean): Boolean =
        isOptInPopEnabled && dataStore.get(KEY_ANSWERED, Boolean::class.java) != true

    /**
     * Once set, the flag is never reset by this class.
     */
    fun onOptInPopAnswered() = dataStore.set(KEY_ANSWERED, true)

    companion object {
        private const val KEY_ANSWERED = "benefit-hub-opt-in-pop-answered"
    }
}
