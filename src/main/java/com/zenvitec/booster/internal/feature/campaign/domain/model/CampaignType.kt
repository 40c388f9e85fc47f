package com.zenvitec.booster.internal.feature.campaign.domain.model

/** The kinds of campaign page, each with the content its view renders. [name] is used in tracking. */
sealed class CampaignType(val name: String) {
    data class Attendance(val component: AttendanceComponent) : CampaignType("attendance")
    data class AttendanceV2(val component: AttendanceV2Component) : CampaignType("attendance_v2")
    data class Referral(val component: ReferralCampaignComponent) : CampaignType("referral")
    data class Stamp(val component: StampComponent) : CampaignType("stamp")
    data class OptInMarketing(val component: OptInMarketingComponent) : CampaignType("opt_in_marketing")
    data class Result(val component: CampaignResultComponent) : CampaignType("result")
    data class Modular(val component: ModularPageComponent) : CampaignType("modular")

    /** A type this SDK version does not know; the page suggests an update. */
    object Unknown : CampaignType("unknown")

    /** A type the server no longer supports. */
    object Deprecated : CampaignType("deprecated")
}

data class AttendanceComponent(
    val title: String,
    val description: String,
    val imageUrl: String,
    val calendar: Calendar,
    val action: CampaignAction,
) : CampaignComponent

/** Attendance over several months: a month pager and the participate button. */
data class AttendanceV2Component(
    val title: String,
    val description: String,
    val calendar: Calendar,
    val action: CampaignAction,
) : CampaignComponent

data class StampComponent(
    val title: String,
    val description: String,
    val imageUrl: String,
    val stampImageUrl: String,
    val totalStampCount: Int,
    val stampedCount: Int,
    val action: CampaignAction,
) : CampaignComponent

/** Where a referral code is verified and then authorized. */
data class Referral(
    val authorizationUrl: String,
    val verificationUrl: String,
)

data class CampaignReferral(
    val title: String,
    val description: String,
    val imageUrl: String,
    val code: String,
    val referral: Referral,
)

data class ReferralCampaignComponent(
    val campaignReferral: CampaignReferral,
) : CampaignComponent

data class OptInMarketingComponent(
    val title: String,
    val description: String,
    val imageUrl: String,
    val isOptedIn: Boolean,
    val buttonText: String,
) : CampaignComponent

data class CampaignResultComponent(
    val title: String,
    val description: String,
    val imageUrl: String,
    val rewardMessage: CampaignRewardMessage?,
) : CampaignComponent

/** A page built from a list of components; rewardMessage is set right after a rewarded action. */
data class ModularPageComponent(
    val components: List<CampaignComponent>,
    val rewardMessage: CampaignRewardMessage?,
) : CampaignComponent

data class TextComponent(
    val text: String,
    val isTitle: Boolean,
) : CampaignComponent

data class ImageComponent(
    val imageUrl: String,
) : CampaignComponent
