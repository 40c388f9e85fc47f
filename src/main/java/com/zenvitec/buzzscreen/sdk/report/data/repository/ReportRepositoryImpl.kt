/*
 * Forwards a campaign report to the data source after converting the domain parameters with the
 * mapper; the returned Completable is lazy, so nothing is sent until it is subscribed.
 */
package com.zenvitec.buzzscreen.sdk.report.data.repository

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.report.data.datasource.ReportDataSource
import com.zenvitec.buzzscreen.sdk.report.data.mapper.ReportCampaignParamsMapper
import com.zenvitec.buzzscreen.sdk.report.domain.ReportRepository
import com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams

import javax.inject.Inject

class ReportRepositoryImpl @Inject constructor(
    private val dataSource: ReportDataSource,
    private val campaignParamsMapper: ReportCampaignParamsMapper,
) : ReportRepository {
    /**
     * extraDatas, possibly null, is passed through unchanged alongside the mapped parameters.
     */
    override fun reportCampaign(
        reportCampaignParams: ReportCampaignParams,
        extraDatas: Map<String, String>?,
    ): Completable = dataSource.reportCampaign(campaignParamsMapper.transform(reportCampaignParams), extraDatas)
}
