/*
 * One offer as Gson fills it from the list and detail APIs; fields the answer leaves out keep the
 * defaults declared here. The derived getters answer the screens' questions: is it a
 * cost-per-install offer, can it be joined now, does the device pass the target-package and
 * country/language rules, and how does the reward read with its unit. ViewItemsInfo carries the
 * detail page's own texts, AdStatus the server's status, and SortType the list's sort choices.
 */
package co.vellezo.offerwall.data

import ads.offerwall.VellezoSdk
import ads.offerwall.util.RewardConfig
import com.google.gson.annotations.SerializedName

/**
 * One offer of the offerwall, as the list and detail APIs send it. Times are epoch milliseconds;
 * 0 means "not set".
 */
class Ad {
    var id: Int = 0
    @SerializedName("tab_id")
    var tabId: Int = 0
    @SerializedName("tag_ids")
    var tagIds: List<Int> = emptyList()
    var priority: Int = 0
    var title: String? = null
    var subtitle: String? = null
    @SerializedName("title_bar")
    var titleBar: String? = null
    @SerializedName("view_url")
    var viewUrl: String? = null
    @SerializedName("thumb_image")
    var thumbImage: String? = null
    @SerializedName("call_to_action")
    var callToAction: String? = null
    @SerializedName("call_to_action_enabled")
    var callToActionEnabled: Boolean = true
    @SerializedName("reward_type_id")
    var rewardTypeId: Int = 0
    var reward: Int = 0
    /**
     * What the tabs screen sums for its prepare view; reward is what parsedRewardText shows.
     */
    @SerializedName("accumulable_reward")
    var accumulableReward: Int = 0
    @SerializedName("reward_text")
    var rewardText: String? = null
    @SerializedName("start_at")
    var startAt: java.util.Date? = null
    @SerializedName("next_participate_at")
    var nextParticipateAt: Long = 0L
    @SerializedName("delay_complete_at")
    var delayCompleteAt: Long = 0L
    /**
     * Absent means NONE; only EXCEED_TIME_CAP blocks isAttendable.
     */
    @SerializedName("status")
    var adStatus: AdStatus = AdStatus.NONE
    @SerializedName("is_completed")
    var isCompleted: Boolean = false
    @SerializedName("is_new")
    var isNew: Boolean = false
    @SerializedName("is_native_view")
    var isNativeView: Boolean = false
    @SerializedName("show_on_all_tab")
    var showOnAllTab: Boolean = true
    /** "cpi" for cost-per-install offers, whose install of [packageName] completes them. */
    @SerializedName("cost_type")
    var costType: String? = null
    @SerializedName("package_name")
    var packageName: String? = null
    /** The ad is shown only to devices that have none of these packages installed. */
    @SerializedName("target_packages")
    var targetPackages: List<String>? = null
    /** Empty or missing: every country / language. */
    var countries: List<String>? = null
    var languages: List<String>? = null
    @SerializedName("view_items_info")
    var viewItemsInfo: ViewItemsInfo? = null

    /**
     * Needs both a cost type of "cpi" in any case and a non-blank package: "CPI" with a null
     * package is false, and a null cost type is false too.
     */
    val isCostPerInstall: Boolean
        get() = "cpi".equals(costType, ignoreCase = true) && !packageName.isNullOrBlank()

    /** Can be joined now: not done, not sold out and not waiting for its next round. */
    val isAttendable: Boolean
        get() = !isCompleted && callToActionEnabled && adStatus != AdStatus.EXCEED_TIME_CAP

    /**
     * True when no listed package is installed, including for a null or empty list; one installed
     * package makes it false.
     */
    val isPassedTargetPackages: Boolean
        get() = targetPackages.orEmpty().none { VellezoSdk.isPackageInstalled(it) }

    /** The reward as a number with its unit, e.g. "1,500P". */
    val parsedRewardText: String
        get() = String.format("%,d%s", reward, RewardConfig.find(rewardTypeId)?.unit ?: "")

    /**
     * Function form of the showOnAllTab property, reading the same field.
     */
    fun showOnAllTab(): Boolean = showOnAllTab

    /**
     * Each list passes when it is null or empty or when it holds the value, ignoring case:
     * countries ["KR"] passes country "kr", and a null country fails any non-empty list.
     */
    fun isVisible(country: String?, language: String?): Boolean {
        val c = countries
        val l = languages
        return (c.isNullOrEmpty() || c.any { it.equals(country, ignoreCase = true) }) &&
            (l.isNullOrEmpty() || l.any { it.equals(language, ignoreCase = true) })
    }

    class ViewItemsInfo {
        @SerializedName("title_bar")
        var titleBar: String? = null
        var image: String? = null
        var title: String? = null
        var subtitle: String? = null
        @SerializedName("event_notice")
        var eventNotice: String? = null
        @SerializedName("event_notice_image")
        var eventNoticeImage: String? = null
        @SerializedName("notice_detail")
        var noticeDetail: String? = null
        @SerializedName("call_to_action")
        var callToAction: String? = null
        /**
         * Absent means enabled, as on the ad itself.
         */
        @SerializedName("call_to_action_enabled")
        var callToActionEnabled: Boolean = true
    }

    /**
     * SerializedName maps the server's lowercase strings onto these constants.
     */
    enum class AdStatus {
        @SerializedName("none") NONE,
        @SerializedName("normal") NORMAL,
        @SerializedName("exceed_time_cap") EXCEED_TIME_CAP
    }

    /** The list's sort options; [value] is the position in the sort spinner. */
    enum class SortType(val value: Int, val parsedName: String) {
        RECOMMAND(0, "추천순"),
        RECENT(1, "최신순"),
        BIG(2, "높은 적립순"),
        SMALL(3, "낮은 적립순");

        companion object {
            /**
             * An unknown position, e.g. 7, falls back to RECOMMAND rather than throwing.
             */
            fun fromValue(value: Int): SortType = values().firstOrNull { it.value == value } ?: RECOMMAND
        }
    }
}
