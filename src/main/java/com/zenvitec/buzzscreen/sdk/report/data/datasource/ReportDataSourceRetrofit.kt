/*
 * Sends a campaign report over HTTP. It merges the built form params with the optional extra
 * fields, runs the request on the io scheduler, and turns a non-2xx response into an error of the
 * returned Completable.
 */
package com.zenvitec.buzzscreen.sdk.report.data.datasource

import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.report.data.model.ReportCampaignParams
import com.zenvitec.buzzscreen.sdk.report.network.ReportHttpClient
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ReportDataSourceRetrofit @Inject constructor(
    private val reportHttpClient: ReportHttpClient,
    private val paramsBuilder: ParamsBuilder,
) : ReportDataSource {
    /**
     * The params are built first; an extra field never replaces a param of the same key. A non-2xx
     * answer fails with the HTTP status message.
     */
    override fun reportCampaign(
        reportCampaignParams: ReportCampaignParams,
        extraDatas: Map<String, String>?,
    ): Completable {
        // The built params are copied into a new HashMap, so adding the extra fields changes only
        // this method's own map.
        val params = HashMap(paramsBuilder.build(reportCampaignParams))
        // putIfAbsent keeps the built value on a key clash: if the params hold campaign_id "42"
        // and the extras hold campaign_id "7", "42" is sent.
        extraDatas?.forEach { (key, value) -> params.putIfAbsent(key, value) }
        return reportHttpClient.reportCampaign(params)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { response ->
                if (!response.isSuccessful) {
                    // An exception thrown inside flatMapCompletable becomes the Completable's
                    // error for the subscriber; it does not escape as a crash.
                    throw Exception(response.message())
                }
                Completable.complete()
            }
    }
}
