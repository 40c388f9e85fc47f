/*
 * Declares the pool contract only. Ids are Long keys, get may return null, and each implementation
 * decides which campaigns addAll accepts.
 */
package com.zenvitec.buzzscreen.sdk.lockscreen.data.pool

import com.zenvitec.buzzcore.model.BaseCampaign

/**
 * Campaigns kept ready to show, by id, in the order they were added.
 */
interface CampaignPool<T : BaseCampaign> {
    val size: Int

    /** Adds or replaces each campaign the pool accepts; returns how many it took. */
    fun addAll(campaigns: Collection<T>): Int

    fun get(id: Long): T?

    fun getAll(): List<T>

    fun remove(id: Long)

    fun clear()
}
