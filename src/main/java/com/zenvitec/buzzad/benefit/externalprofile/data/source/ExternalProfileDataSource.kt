/*
 * Data-layer contract for fetching one external profile per unit id as a Single.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.source

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile

interface ExternalProfileDataSource {
    fun getExternalProfile(unitId: String): Single<ExternalProfile>
}
