/*
 * Turns the campaign API's Gson-parsed JSON into the campaign domain models.
 * CampaignPageResponseDto.toModel reads "type", demands the section that kind needs through
 * required(), and builds the matching CampaignType, while each nested DTO's own toModel turns
 * absent strings into "" and "yyyy-MM-dd" strings into CalendarDate. Failures come in three
 * levels: a missing required section or an unreadable start_date throws IllegalStateException,
 * which toSingleModel delivers as the Single's error; an unknown page type becomes
 * CampaignType.Unknown without error; and unreadable dates and unknown modular parts are dropped
 * from their lists.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.google.gson.annotations.SerializedName
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.AttendanceV2Component
import com.zenvitec.booster.internal.feature.campaign.domain.model.Calendar
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.CalendarDescription
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignAction
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignReferral
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignResultComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.ImageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ModularPageComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.OptInMarketingComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralCampaignComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.SpecialRewardDate
import com.zenvitec.booster.internal.feature.campaign.domain.model.StampComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.TextComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.ToolbarComponent
import com.zenvitec.booster.internal.feature.campaign.domain.model.WebComponent
import com.zenvitec.booster.internal.feature.component.TransparentButtonComponent
import io.reactivex.Single

/** A campaign as the server sends it: its id and its page. */
internal data class CampaignResponseDto(
    @SerializedName("id") val id: String,
    @SerializedName("page") val campaignPageResponseDto: CampaignPageResponseDto,
)

/**
 * A campaign page: "type" names the kind, and the section of that kind carries its content. The
 * participate answer has the same shape.
 */
internal data class CampaignPageResponseDto(
    @SerializedName("type") val type: String?,
    @SerializedName("toolbar") val toolbar: ToolbarDto?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("action") val action: ActionDto?,
    @SerializedName("calendar") val calendar: CalendarDto?,
    @SerializedName("stamp") val stamp: StampDto?,
    @SerializedName("referral") val referral: ReferralDto?,
    @SerializedName("opt_in_marketing") val optInMarketing: OptInMarketingDto?,
    @SerializedName("reward_message") val rewardMessage: RewardMessageDto?,
    @SerializedName("components") val components: List<ComponentDto>?,
) {
    /** The page as CampaignDetails; a page missing the section its type needs gives an error. */
    fun toSingleModel(): Single<CampaignDetails> = Single.fromCallable { toModel() }

    /**
     * Throws directly when called outside toSingleModel. Optional text fields become "", so a page
     * with no title still maps and shows empty text instead of failing.
     */
    fun toModel(): CampaignDetails {
        // A null type or one not listed here, e.g. "attendance_v3", falls to Unknown even when its
        // sections are present, so a new kind never fails the mapping.
        val campaignType = when (type) {
            "attendance" -> CampaignType.Attendance(
                AttendanceComponent(title.orEmpty(), description.orEmpty(), imageUrl.orEmpty(), required(calendar, "calendar").toModel(), required(action, "action").toModel()),
            )
            "attendance_v2" -> CampaignType.AttendanceV2(
                AttendanceV2Component(title.orEmpty(), description.orEmpty(), required(calendar, "calendar").toModel(), required(action, "action").toModel()),
            )
            "stamp" -> {
                // The local shadows the property with its non-null value. total and stamped are
                // passed straight through, with no check that stamped stays within total.
                val stamp = required(stamp, "stamp")
                CampaignType.Stamp(
                    StampComponent(title.orEmpty(), description.orEmpty(), imageUrl.orEmpty(), stamp.stampImageUrl.orEmpty(), stamp.total, stamp.stamped, required(action, "action").toModel()),
                )
            }
            "referral" -> {
                // Only the code gets the "" fallback. The two URLs are copied as they stand into
                // Referral.
                val referral = required(referral, "referral")
                CampaignType.Referral(
                    ReferralCampaignComponent(
                        CampaignReferral(
                            title.orEmpty(), description.orEmpty(), imageUrl.orEmpty(), referral.code.orEmpty(),
                            Referral(authorizationUrl = referral.authorizationUrl, verificationUrl = referral.verificationUrl),
                        ),
                    ),
                )
            }
            "opt_in_marketing" -> {
                // The section's JSON key is the same as the type name.
                val optIn = required(optInMarketing, "opt_in_marketing")
                CampaignType.OptInMarketing(
                    OptInMarketingComponent(title.orEmpty(), description.orEmpty(), imageUrl.orEmpty(), optIn.optedIn, optIn.buttonText.orEmpty()),
                )
            }
            "result" -> CampaignType.Result(
                CampaignResultComponent(title.orEmpty(), description.orEmpty(), imageUrl.orEmpty(), rewardMessage?.toModel()),
            )
            "modular" -> CampaignType.Modular(
                ModularPageComponent(components.orEmpty().mapNotNull { it.toModel() }, rewardMessage?.toModel()),
            )
            "deprecated" -> CampaignType.Deprecated
            else -> CampaignType.Unknown
        }
        // The toolbar title falls back to the page title. Example: toolbar {"title": null} with
        // title "Daily check" gives "Daily check". With no toolbar at all, the background colour
        // is null as well.
        return CampaignDetails(
            type = campaignType,
            toolbar = ToolbarComponent(toolbar?.title ?: title.orEmpty(), toolbar?.backgroundColor),
        )
    }

    /**
     * Example message: "Campaign page of type stamp has no stamp". It is thrown inside toModel, so
     * through toSingleModel it reaches subscribers as onError rather than as a crash.
     */
    private fun <T> required(value: T?, name: String): T =
        value ?: throw IllegalStateException("Campaign page of type $type has no $name")
}

/**
 * Both fields are optional. ToolbarComponent is built from them in toModel above.
 */
internal data class ToolbarDto(
    @SerializedName("title") val title: String?,
    @SerializedName("background_color") val backgroundColor: String?,
)

/**
 * enable is taken as sent. The three strings become "" when absent, so a CampaignAction always has
 * non-null text, status and URL.
 */
internal data class ActionDto(
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("text") val text: String?,
    @SerializedName("status_message") val statusMessage: String?,
    @SerializedName("action_url") val actionUrl: String?,
) {
    fun toModel(): CampaignAction = CampaignAction(enable, text.orEmpty(), statusMessage.orEmpty(), actionUrl.orEmpty())
}

/**
 * start_date is the one field whose failure fails the whole page. Every other date is optional or
 * dropped when unreadable.
 */
internal data class CalendarDto(
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String?,
    @SerializedName("today") val today: String?,
    @SerializedName("attended_dates") val attendedDates: List<String>?,
    @SerializedName("reward_dates") val rewardDates: List<String>?,
    @SerializedName("highlight_icon_url") val highlightIconUrl: String?,
    @SerializedName("special_reward_dates") val specialRewardDates: List<SpecialRewardDateDto>?,
    @SerializedName("leading_description") val leadingDescription: String?,
    @SerializedName("trailing_description") val trailingDescription: String?,
) {
    /** Opens on today's month; the server's "today" wins over the device's date when given. */
    fun toModel(): Calendar {
        // CalendarDate.parse reads only the first ten characters, so a full timestamp is accepted
        // as well. The chosen day both marks today and picks the month shown. When "today" is
        // absent or unreadable, the device's date is used.
        val today = CalendarDate.parse(today) ?: CalendarDate.today()
        // Attended and reward dates that do not parse are dropped one by one. specialRewardDates
        // stays null when the key is absent, but becomes a list, possibly empty, when it is
        // present.
        return Calendar(
            year = today.year,
            month = today.month,
            startDate = CalendarDate.parse(startDate) ?: throw IllegalStateException("Bad start_date $startDate"),
            endDate = CalendarDate.parse(endDate),
            today = today,
            firstHighlightedDate = attendedDates.orEmpty().mapNotNull { CalendarDate.parse(it) },
            secondHighlightedDate = rewardDates.orEmpty().mapNotNull { CalendarDate.parse(it) },
            highlightIconUrl = highlightIconUrl.orEmpty(),
            specialRewardDates = specialRewardDates?.mapNotNull { it.toModel() },
            calendarDescription = CalendarDescription(leadingDescription.orEmpty(), trailingDescription.orEmpty()),
        )
    }
}

/**
 * Only the date is needed. The icon and label default to "".
 */
internal data class SpecialRewardDateDto(
    @SerializedName("date") val date: String,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("label") val label: String?,
) {
    /**
     * Gives null for an unreadable date, so CalendarDto's mapNotNull drops that entry instead of
     * failing the calendar.
     */
    fun toModel(): SpecialRewardDate? =
        CalendarDate.parse(date)?.let { SpecialRewardDate(it, iconUrl.orEmpty(), label.orEmpty()) }
}

internal data class StampDto(
    @SerializedName("total") val total: Int,
    @SerializedName("stamped") val stamped: Int,
    @SerializedName("stamp_image_url") val stampImageUrl: String?,
)

/**
 * The referral section that a "referral" page requires. The code is optional, while the two URLs
 * are taken as given.
 */
internal data class ReferralDto(
    @SerializedName("code") val code: String?,
    @SerializedName("verification_url") val verificationUrl: String,
    @SerializedName("authorization_url") val authorizationUrl: String,
)

/**
 * optedIn is copied into OptInMarketingComponent.isOptedIn. A missing button_text becomes "".
 */
internal data class OptInMarketingDto(
    @SerializedName("opted_in") val optedIn: Boolean,
    @SerializedName("button_text") val buttonText: String?,
)

internal data class RewardMessageDto(
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("image_url") val imageUrl: String?,
) {
    /**
     * Title and message become "", but imageUrl stays nullable, so a message without an image
     * keeps null.
     */
    fun toModel(): CampaignRewardMessage = CampaignRewardMessage(title.orEmpty(), message.orEmpty(), imageUrl)
}

/** One part of a modular page; an unknown part type is left out. */
internal data class ComponentDto(
    @SerializedName("type") val type: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("deeplink") val deeplink: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("width") val width: String?,
    @SerializedName("height") val height: String?,
    @SerializedName("action") val action: ActionDto?,
) {
    /**
     * Image and web parts need their URL, and an action part needs its action section; otherwise
     * null is returned and the page's mapNotNull drops the part. A button with no deeplink is
     * still built with "". Example: {"type":"web","url":U} gives WebComponent(U, "match_parent",
     * "wrap_content").
     */
    fun toModel(): CampaignComponent? = when (type) {
        "title" -> TextComponent(text.orEmpty(), isTitle = true)
        "text" -> TextComponent(text.orEmpty(), isTitle = false)
        "image" -> imageUrl?.let { ImageComponent(it) }
        "action" -> action?.toModel()
        "button" -> TransparentButtonComponent(deeplink.orEmpty(), title.orEmpty())
        "web" -> url?.let { WebComponent(it, width ?: "match_parent", height ?: "wrap_content") }
        else -> null
    }
}
