/*
 * Fulfils the data source contract by delegating straight to the injected network service API,
 * returning its Single as-is with no mapping, caching or error handling.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source.remote

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.core.network.ExternalProfileServiceApi
import com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource

import javax.inject.Inject

class ExternalProfileDataSourceRetrofit @Inject constructor(
    private val serviceApi: ExternalProfileServiceApi,
) : ExternalProfileDataSource {

    override fun getExternalProfile(unitId: String): Single<ExternalProfile> =
        serviceApi.getExternalProfile(unitId)
}
