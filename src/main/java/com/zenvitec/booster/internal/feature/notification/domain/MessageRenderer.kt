package com.zenvitec.booster.internal.feature.notification.domain

import android.content.Intent

/** Shows a message to the user; a tap on it opens [targetIntent] when there is one. */
interface MessageRenderer {
    fun render(message: Message, targetIntent: Intent?)
}
