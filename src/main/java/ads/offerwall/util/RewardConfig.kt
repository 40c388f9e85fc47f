/*
 * Keeps the reward types: update swaps in the server's list, getRewardType picks the one totals
 * use and find looks one up by id.
 */
package ads.offerwall.util

import com.google.gson.annotations.SerializedName

/**
 * The reward types the offerwall pays in (e.g. points with the unit "P"), as the ad list sends
 * them. Before any list arrives the default type applies.
 */
object RewardConfig {
    class RewardType(
        var id: Int = 0,
        var name: String = "",
        var unit: String = "",
        @SerializedName("is_default")
        var isDefault: Boolean = false
    )

    private val defaultType = RewardType(0, "포인트", "P", true)

    @Volatile
    private var types: List<RewardType> = listOf(defaultType)

    fun update(rewardTypes: List<RewardType>) {
        /**
         * An empty list is ignored, so types never becomes empty.
         */
        if (rewardTypes.isNotEmpty()) types = rewardTypes
    }

    /** The type the totals are shown in: the one marked default, else the first. */
    fun getRewardType(): RewardType? = types.firstOrNull { it.isDefault } ?: types.firstOrNull()

    /**
     * Null for an unknown id; Ad.parsedRewardText then shows no unit.
     */
    fun find(id: Int): RewardType? = types.firstOrNull { it.id == id }
}
