/*
 * Supplies campaigns from a remote source and keeps each campaign's page state in a local source.
 * Fetching a campaign by id hands the result to the local source on success. Fetching by type goes
 * only to the remote source. Reading page state never fails for lack of data: when nothing is
 * stored, a fresh state built from the id is returned.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository

import io.reactivex.Single
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource
import javax.inject.Inject

internal class CampaignRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteCampaignDataSource,
    private val localDataSource: LocalCampaignDataSource,
) : CampaignRepository {

    override fun fetchCampaign(userId: String, campaignId: String): Single<Campaign> {
        return remoteDataSource.fetchCampaign(userId, campaignId)
            .doOnSuccess {
                // Runs only on success, so a remote error skips the local write and reaches the
                // subscriber unchanged.
                localDataSource.updateCampaignPageState(it)
            }
    }

    override fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState> {
        // Single.create defers the local read until subscription, and anything thrown inside it is
        // delivered as onError.
        return Single.create {
            val campaignPageState = localDataSource.fetchCampaignPageState(campaignId)
            if (campaignPageState != null) {
                it.onSuccess(campaignPageState)
            } else {
                // The default state is only emitted here, not saved; it is persisted only once
                // updateCampaignPageState is called with it.
                it.onSuccess(CampaignPageState(campaignId))
            }
        }
    }

    override fun updateCampaignPageState(campaignPageState: CampaignPageState) {
        localDataSource.updateCampaignPageState(campaignPageState)
    }

    /**
     * Unlike the id-based fetch, nothing is written to the local source here.
     */
    override fun fetchCampaign(userId: String, campaignType: CampaignType): Single<Campaign> {
        return remoteDataSource.fetchCampaign(userId, campaignType)
    }
}
