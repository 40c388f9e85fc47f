/*
 * Stores contents in a LinkedHashMap and synchronizes every member on the instance, so all access
 * shares one lock. getAll hands out a copy that callers may keep while the pool changes.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.data.pool

import com.zenvitec.buzzcore.model.BaseCampaign
import com.zenvitec.buzzcore.model.CampaignFilter
import javax.inject.Inject

/**
 * The pool of contents shown between the lock screen's campaigns. It takes only what the campaign
 * filter lets through, so contents the user hid never enter it.
 */
class ContentPool<T : BaseCampaign> @Inject constructor(
    private val campaignFilter: CampaignFilter,
) : CampaignPool<T> {
    /**
     * Re-putting an existing id replaces the value but keeps its first insertion position.
     */
    private val contents = LinkedHashMap<Long, T>()

    override val size: Int
        @Synchronized get() = contents.size

    @Synchronized
    override fun addAll(campaigns: Collection<T>): Int {
        var added = 0
        for (campaign in campaigns) {
            if (!campaignFilter.isCampaignFilteredOut(campaign)) {
                contents[campaign.id] = campaign
                // Replacements are counted too, so the result can exceed the growth in size.
                added++
            }
        }
        return added
    }

    @Synchronized
    override fun get(id: Long): T? = contents[id]

    @Synchronized
    override fun getAll(): List<T> = ArrayList(contents.values)

    @Synchronized
    override fun remove(id: Long) {
        contents.remove(id)
    }

    @Synchronized
    override fun clear() {
        contents.clear()
    }
}
