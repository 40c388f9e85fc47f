/*
 * Turns a priority content request into one parameter map for PriorityContentApi. The map mixes
 * the call arguments with app and user data read from the BuzzAdBenefitBase singleton, and the
 * API's Single is returned.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.data.source.PriorityContentDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi

import javax.inject.Inject

class PriorityContentDataSourceRetrofit @Inject constructor(
    private val priorityContentApi: PriorityContentApi,
) : PriorityContentDataSource {
    override fun requestPriorityContent(
        feedUnitId: String,
        cursor: String?,
        entryType: String,
        clickEvent: String?,
    ): Single<PriorityContentResponse> =
        priorityContentApi.requestPriorityContent(
            mutableMapOf<String, Any>().apply {
                put("app_id", BuzzAdBenefitBase.getInstance().core.appId.toLong())
                // feedUnitId.toLong() throws NumberFormatException for a non-numeric id; because
                // the map is built before the API call, the exception comes out of
                // requestPriorityContent itself and not through the Single.
                put("feed_unit_id", feedUnitId.toLong())
                put("device_id", BuzzAdBenefitBase.getInstance().core.userProfile.userDeviceId)
                put("ifa", BuzzAdBenefitBase.getInstance().core.userProfile.adId.toString())
                // A null user id is sent as an empty string, so this key is always present.
                put(
                    "publisher_user_id",
                    BuzzAdBenefitBase.getInstance().core.userProfile.userId ?: "",
                )
                put("entry_type", entryType.toString())

                // Optional keys are left out of the map when null, not sent as empty values.
                if (cursor != null) {
                    put("cursor", cursor)
                }
                if (clickEvent != null) {
                    put("click_event", clickEvent)
                }
            },
        )
}
