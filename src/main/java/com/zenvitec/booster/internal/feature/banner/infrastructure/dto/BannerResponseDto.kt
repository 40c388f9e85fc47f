/*
 * Gson-mapped shape of one banner in the network response, turned into the domain Banner by
 * toModel.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.dto

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.google.gson.annotations.SerializedName

/**
 * campaignId, deeplink and destination are nullable and get a default in toModel; the other five
 * fields are copied as they are.
 */
internal data class BannerResponseDto(
    @SerializedName("campaign_id") val campaignId: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("sub_title") val subText: String,
    @SerializedName("first_title") val titleFirstText: String,
    @SerializedName("second_title") val titleSecondText: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("background_color") val backgroundColor: String,
) {
    /**
     * Missing optional fields become empty strings, so a response without "deeplink" yields a
     * Banner whose deeplink is "" rather than null.
     */
    fun toModel(): Banner {
        return Banner(
            campaignId = campaignId ?: "",
            deeplink = deeplink ?: "",
            destination = destination ?: "",
            subText = subText,
            titleFirstText = titleFirstText,
            titleSecondText = titleSecondText,
            imageUrl = imageUrl,
            backgroundColor = backgroundColor
        )
    }
}
