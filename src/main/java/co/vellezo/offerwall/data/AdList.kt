/*
 * Top-level body Gson reads from the ad list API; when absent, ads and tabs default to empty lists
 * and reward types to null.
 */
package co.vellezo.offerwall.data

import ads.offerwall.util.RewardConfig
import com.google.gson.annotations.SerializedName

/** Body of the ad list API: the ads, the tabs (with their tags) and the reward types. */
class AdList {
    var ads: List<Ad> = emptyList()
    var tabs: List<Tab> = emptyList()
    @SerializedName("reward_types")
    var rewardTypes: List<RewardConfig.RewardType>? = null
}
