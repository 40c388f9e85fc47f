/*
 * Lets a custom preview take part in the base countdown while also showing its message and icon.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context

/**
 * A preview showing the publisher's own message, with its icon.
 */
abstract class PopCustomMessageView(context: Context) : PopMessageView(context) {
    abstract val message: String

    abstract fun updateIcon(iconUrl: String?)

    abstract fun updateView(message: String?, seconds: Int)

    /**
     * Routes the base countdown's tick to the two-argument form, along with the current message.
     */
    override fun updateView(seconds: Int) {
        updateView(message, seconds)
    }
}
