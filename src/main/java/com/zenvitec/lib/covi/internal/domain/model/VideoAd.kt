/*
 * What a load of an ad returns: its title, description, call-to-action text and icon URL.
 */
package com.zenvitec.lib.covi.internal.domain.model

data class VideoAd(
    val title: String,
    val description: String,
    val cta: String,
    val iconUrl: String,
)
