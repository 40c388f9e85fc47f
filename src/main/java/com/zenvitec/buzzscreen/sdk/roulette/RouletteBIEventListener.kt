/*
 * Callback interface that receives each tracked event as a name string.
 */
package com.zenvitec.buzzscreen.sdk.roulette

interface RouletteBIEventListener {
    fun trackEvent(eventName: String)
}
