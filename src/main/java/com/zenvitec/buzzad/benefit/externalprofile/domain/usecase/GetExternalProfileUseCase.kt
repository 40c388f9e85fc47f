/*
 * Domain entry point for fetching an external profile: execute forwards the unit id to the
 * repository and returns its Single unchanged, adding no logic.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.usecase

import io.reactivex.Single

import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.repository.ExternalProfileRepository

import javax.inject.Inject

class GetExternalProfileUseCase @Inject constructor(
    private val repository: ExternalProfileRepository
) {

    fun execute(unitId: String): Single<ExternalProfile> = repository.getExternalProfile(unitId)
}
