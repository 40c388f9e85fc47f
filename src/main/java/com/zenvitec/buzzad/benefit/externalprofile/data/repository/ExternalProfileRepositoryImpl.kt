/*
 * Implements the domain repository by asking the injected data source for a profile and mapping
 * each emitted data-layer profile into the domain model, field by field.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.repository

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository

import javax.inject.Inject

class ExternalProfileRepositoryImpl @Inject constructor(
    private val source: ExternalProfileDataSource,
) : ExternalProfileRepository {

    // Maps the data-layer profile emitted by the source to the domain model.
    private fun mapProfile(
        externalProfile: Single<com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile>
    ): Single<ExternalProfile> = externalProfile.map {
        toDomainProfile(it)
    }

    /**
     * Passes externalId, appKey and the same extra JsonElement reference straight to the domain
     * constructor, so both models share that element.
     */
    private fun toDomainProfile(
        externalProfile: com.zenvitec.buzzad.benefit.externalprofile.data.model.ExternalProfile
    ) = with(externalProfile) {
        ExternalProfile(externalId, appKey, extra)
    }

    /**
     * Errors from the source Single pass through map untouched, so callers see source failures
     * as-is.
     */
    override fun getExternalProfile(unitId: String): Single<ExternalProfile> =
        mapProfile(source.getExternalProfile(unitId))
}
