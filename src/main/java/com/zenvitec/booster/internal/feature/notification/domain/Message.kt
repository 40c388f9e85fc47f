package com.zenvitec.booster.internal.feature.notification.domain

/** A push message to show as a notification; [id] keeps one notification per message. */
data class Message(
    val id: Int,
    val title: String,
    val body: String,
)
