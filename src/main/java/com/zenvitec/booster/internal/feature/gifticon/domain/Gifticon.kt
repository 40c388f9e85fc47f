package com.zenvitec.booster.internal.feature.gifticon.domain

/**
 * A gift card the user won. It has a code to show at the shop only once it is published (the user
 * chose to use it).
 */
internal data class Gifticon(
    val id: String,
    val name: String,
    val brand: String,
    val imageUrl: String,
    val expiresAt: String,
    val code: String?,
) {
    val isPublished: Boolean
        get() = !code.isNullOrEmpty()
}
