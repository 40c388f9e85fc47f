/*
 * Implements the domain repository by asking the data source for the profile DTO and mapping it to
 * the domain model inside the same Single.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.data.repository

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource.ExternalProfileDataSource
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.ExternalProfileRepository
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.model.ExternalProfile
import javax.inject.Inject

internal class ExternalProfileRepositoryImpl @Inject constructor(
    private val externalProfileDataSource: ExternalProfileDataSource
) : ExternalProfileRepository {
    /**
     * A failed fetch reaches subscribers as the Single's error, and map only runs on success.
     */
    override fun getExternalProfile(
        authToken: String,
        unitId: String
    ): Single<ExternalProfile> =
        // s maps each emitted DTO to its domain model
        externalProfileDataSource.getExternalProfile(authToken, unitId).map {
            it.transform()
        }
}
