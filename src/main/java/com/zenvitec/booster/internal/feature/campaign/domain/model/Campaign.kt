package com.zenvitec.booster.internal.feature.campaign.domain.model

/** A campaign and the page the server describes for it. */
data class Campaign(
    val id: String,
    val details: CampaignDetails,
)

/** What a campaign page shows: its type-specific content and its toolbar. */
data class CampaignDetails(
    val type: CampaignType,
    val toolbar: ToolbarComponent,
)

data class ToolbarComponent(
    val title: String,
    val backgroundColor: String? = null,
)

/** A part of a campaign page that a component view can render. */
interface CampaignComponent

/** The participate button: enabled or not, its text, a status line, and where a tap is sent. */
data class CampaignAction(
    val enable: Boolean,
    val text: String,
    val statusMessage: String,
    val actionUrl: String,
) : CampaignComponent

/** A message with an optional image, shown in a dialog when a reward is given. */
data class CampaignRewardMessage(
    val title: String,
    val message: String,
    val imageUrl: String?,
)

/** Whether the user has entered a campaign's page; stored per campaign on the device. */
data class CampaignPageState(
    val campaignId: String,
    val isUserEntered: Boolean = false,
    val updatedAt: Long = System.currentTimeMillis(),
)
