/*
 * Plain immutable banner record whose fields are all non-null strings, built by both repositories
 * below.
 */
package com.zenvitec.booster.internal.feature.banner.domain.model

internal data class Banner(
    val campaignId: String,
    val deeplink: String,
    val destination: String,
    val subText: String,
    val titleFirstText: String,
    val titleSecondText: String,
    val imageUrl: String,
    val backgroundColor: String
)
