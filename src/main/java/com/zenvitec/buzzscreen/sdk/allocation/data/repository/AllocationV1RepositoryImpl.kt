/*
 * Links the domain and data layers. allocation maps the domain params to the request form with the
 * mapper, hands them to the data source and returns its Single unchanged. The mapping runs when
 * allocation is called, before anyone subscribes.
 */
package com.zenvitec.buzzscreen.sdk.allocation.data.repository

import com.zenvitec.buzzscreen.sdk.allocation.data.datasource.AllocationV1DataSource
import com.zenvitec.buzzscreen.sdk.allocation.data.mapper.AllocationParamsMapper
import com.zenvitec.buzzscreen.sdk.allocation.domain.AllocationV1Repository
import com.zenvitec.buzzscreen.sdk.allocation.domain.model.AllocationParams
import io.reactivex.Single
import org.json.JSONObject
import javax.inject.Inject

class AllocationV1RepositoryImpl @Inject constructor(
    private val dataSource: AllocationV1DataSource,
    private val mapper: AllocationParamsMapper,
) : AllocationV1Repository {
    override fun allocation(params: AllocationParams): Single<JSONObject> =
        dataSource.allocation(mapper.transform(params))
}
