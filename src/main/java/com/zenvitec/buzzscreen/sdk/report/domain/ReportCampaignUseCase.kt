/*
 * Asks the repository to report a campaign and delivers the result on the io scheduler.
 */
package com.zenvitec.buzzscreen.sdk.report.domain

import io.reactivex.schedulers.Schedulers

import io.reactivex.Completable

import com.zenvitec.buzzscreen.sdk.report.domain.model.ReportCampaignParams

import javax.inject.Inject

class ReportCampaignUseCase @Inject constructor(
    private val reportRepository: ReportRepository,
) {
    /**
     * observeOn shifts only the completion and error signals, not the request itself.
     */
    fun execute(reportCampaignParams: ReportCampaignParams, extraDatas: Map<String, String>?): Completable = reportRepository.reportCampaign(reportCampaignParams, extraDatas).observeOn(Schedulers.io())
}
