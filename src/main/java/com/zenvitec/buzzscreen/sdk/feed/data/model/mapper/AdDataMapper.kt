/*
 * Turns ad and article responses into Campaign models, filling text fields with empty strings
 * where the server sent none.
 */
package com.zenvitec.buzzscreen.sdk.feed.data.model.mapper

import com.zenvitec.buzzcore.model.creative.Creative
import com.zenvitec.buzzscreen.sdk.feed.data.model.AdResponse
import com.zenvitec.buzzscreen.sdk.feed.data.model.ContentResponse
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * Server items to feed campaigns: ads with the creative the SDK can show (null when it cannot),
 * articles with their channel.
 */
internal class AdDataMapper @Inject constructor() {
    private val channelMapper = ContentChannelResponseDataMapper()

    fun transform(ad: AdResponse): Campaign {
        // The Gson object is printed back to JSON text and reparsed with org.json for
        // Creative.fromJson. A JSONException there leaves creative null instead of failing the
        // mapping.
        val creative = ad.creative?.let {
            try {
                Creative.fromJson(JSONObject(it.toString()))
            } catch (e: JSONException) {
                null
            }
        }
        // Title, description and image come from the creative's own JSON, each "" when absent.
        // Both url slots take the creative's click url. The landing type is fixed to browser, with
        // zero mode and time, no channel, and true where articles pass false.
        return Campaign(
            ad.id, ad.name ?: "", creative?.let { it.json().optString("title") } ?: "",
            creative?.let { it.json().optString("description") } ?: "",
            creative?.let { it.json().optString("image_url") } ?: "",
            creative?.clickUrl ?: "", creative?.clickUrl ?: "", "browser", 0, 0L, null,
            true, ad.adReportData ?: "", ad.extra, creative,
        )
    }

    fun transform(content: ContentResponse): Campaign =
        Campaign(
            content.id, content.name ?: "", content.title ?: "", content.description ?: "",
            content.imageUrl ?: "", content.clickUrl ?: "", content.sourceUrl ?: "",
            content.landingType ?: "browser", content.cleanMode, content.createdAt,
            content.channel?.let { channelMapper.transform(it) },
            false, "", content.extra, null,
        )

    private fun Creative.json(): JSONObject = JSONObject(creativeString)
}
