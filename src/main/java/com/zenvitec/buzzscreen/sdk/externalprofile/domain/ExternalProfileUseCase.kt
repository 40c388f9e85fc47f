/*
 * Use case that passes the auth token and unit id straight to the injected repository and returns
 * its Single without change.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.domain

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.externalprofile.domain.model.ExternalProfile
import javax.inject.Inject

internal class ExternalProfileUseCase @Inject constructor(
    private val externalProfileRepository: ExternalProfileRepository
) {
    fun execute(authToken: String, unitId: String): Single<ExternalProfile> {
        return externalProfileRepository.getExternalProfile(authToken, unitId)
    }
}
