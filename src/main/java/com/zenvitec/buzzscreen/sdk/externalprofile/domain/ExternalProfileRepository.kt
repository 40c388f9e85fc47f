/*
 * Domain contract returning an external profile for an auth token and unit id as a Single.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.domain

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.model.ExternalProfile

internal interface ExternalProfileRepository {
    fun getExternalProfile(authToken: String, unitId: String): Single<ExternalProfile>
}
