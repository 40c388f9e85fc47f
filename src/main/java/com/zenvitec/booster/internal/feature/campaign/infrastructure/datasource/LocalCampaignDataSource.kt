/*
 * Keeps a list of per-campaign page states as one JSON string in SharedPreferences under a single
 * key. Every public call first loads that list through loadCampaignPageStates, which parses the
 * JSON, then prunes old entries and writes the result back, so even a read causes a write. The
 * update overloads then change the loaded list and save the whole list again as JSON.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import android.content.SharedPreferences

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.library.android.SharedPreferenceHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

internal class LocalCampaignDataSource
    @Inject
    constructor(
        private val gson: Gson,
        private val sharedPreferences: SharedPreferences,
    ) {
        private fun loadCampaignPageStates(): MutableList<CampaignPageState> {
            val states =
                sharedPreferences.getString(
                    CAMPAIGN_PAGE_STATE_LIST,
                    SharedPreferenceHelper.getDefaultString(),
                ) as String
            // When the stored text is empty, Gson is skipped and a new empty mutable list is
            // returned.
            return if (states.isEmpty()) {
                mutableListOf()
            } else {
                // The TypeToken keeps the generic List element type, so Gson builds
                // CampaignPageState objects instead of raw maps.
                val type = object : TypeToken<List<CampaignPageState>>() {}.type
                gson.fromJson<List<CampaignPageState>>(states, type).pruneStalePageStates()
            }
        }

        // Drops states older than 180 days and persists the remaining ones.
        private fun List<CampaignPageState>.pruneStalePageStates(): MutableList<CampaignPageState> {
            val pruned =
                this.filter {
                    // The cutoff is now minus 15,552,000,000 ms (180 × 86,400,000). The Long
                    // literals keep this product from overflowing Int. An entry whose updatedAt
                    // equals the cutoff exactly is dropped.
                    it.updatedAt > (System.currentTimeMillis() - (180L * 24L * 60L * 60L * 1000L))
                }.toMutableList()
            // Writes back even when nothing was removed, so every load costs one preference write.
            SharedPreferenceHelper.set(sharedPreferences, CAMPAIGN_PAGE_STATE_LIST, gson.toJson(pruned))
            return pruned
        }

        private fun List<CampaignPageState>.savePageStates() {
            SharedPreferenceHelper.set(sharedPreferences, CAMPAIGN_PAGE_STATE_LIST, gson.toJson(this))
        }

        // Returns the first entry with a matching id, or null when none is stored.
        fun fetchCampaignPageState(campaignId: String): CampaignPageState? =
            loadCampaignPageStates().firstOrNull { it.campaignId == campaignId }

        // Rebuilds the stored list from the given campaigns only. Each campaign keeps its earlier
        // isUserEntered flag, or false if it is new. Stored states for campaigns missing from the
        // argument are discarded.
        fun updateCampaignPageState(campaigns: List<Campaign>) {
            val currentList = loadCampaignPageStates()

            campaigns
                .map { campaign ->
                    CampaignPageState(
                        campaignId = campaign.id,
                        isUserEntered = currentList.firstOrNull { it.campaignId == campaign.id }?.isUserEntered ?: false,
                    )
                }.savePageStates()
        }

        // Appends a fresh state with isUserEntered set to false only for an unseen campaign id. An
        // existing entry is left as it is and nothing is saved.
        fun updateCampaignPageState(campaign: Campaign) {
            val currentList = loadCampaignPageStates()

            if (currentList.firstOrNull { it.campaignId == campaign.id } != null) {
                // Campaign state already created.
                return
            }

            val updated =
                currentList +
                    listOf(
                        CampaignPageState(
                            campaignId = campaign.id,
                            isUserEntered = false,
                        ),
                    )
            updated.savePageStates()
        }

        fun updateCampaignPageState(campaignPageState: CampaignPageState) {
            val currentList = loadCampaignPageStates()
            val updated =
                currentList.toMutableList().apply {
                    // When no entry matches, remove receives null and removes nothing. Only the
                    // first match is removed if duplicates exist. A replaced state ends up at the
                    // end of the list.
                    remove(firstOrNull { it.campaignId == campaignPageState.campaignId })
                    add(campaignPageState)
                }

            updated.savePageStates()
        }

        companion object {
            private const val CAMPAIGN_PAGE_STATE_LIST = "BOOSTER_CAMPAIGN_PAGE_STATE_LIST"
        }
    }
