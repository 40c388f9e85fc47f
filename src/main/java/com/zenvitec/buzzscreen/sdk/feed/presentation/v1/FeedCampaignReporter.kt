/*
 * Sends a user's report on a feed campaign through ReportCampaignUseCase, building the request
 * from the campaign's id, name, ad flag and ad report data plus the reason's value. Each call
 * subscribes at once and adds the subscription to one CompositeDisposable shared by the instance;
 * success does nothing and errors are only logged.
 */
package com.zenvitec.buzzscreen.sdk.feed.presentation.v1

import com.zenvitec.buzzscreen.sdk.CampaignReporter
import com.zenvitec.buzzscreen.sdk.feed.domain.model.Campaign
import com.zenvitec.buzzscreen.sdk.report.domain.ReportCampaignUseCase
import com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.CompositeDisposable

internal class FeedCampaignReporter(private val reportCampaignUseCase: ReportCampaignUseCase) {
    private val disposables = CompositeDisposable()

    fun report(campaign: Campaign, reportReason: CampaignReporter.ReportReason) {
        // A campaign whose extra is null sends an empty map instead.
        disposables.add(
            reportCampaignUseCase.execute(
                ReportCampaignParams(
                    campaignId = campaign.id,
                    campaignName = campaign.name,
                    isAd = campaign.isAd,
                    reportReason = reportReason.value,
                    adReportData = campaign.adReportData,
                ),
                extraDatas = campaign.extra ?: emptyMap()
            ).subscribe({ }, { t ->
                BuzzLog.e(TAG, t)
            })
        )
    }

    companion object {
        const val TAG = "FeedCampaignReporter"
    }
}
