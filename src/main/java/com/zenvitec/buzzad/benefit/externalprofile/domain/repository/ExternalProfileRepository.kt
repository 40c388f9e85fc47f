/*
 * Domain contract for fetching an external profile by unit id as a Single.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.repository

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile

interface ExternalProfileRepository {
    fun getExternalProfile(unitId: String): Single<ExternalProfile>
}
