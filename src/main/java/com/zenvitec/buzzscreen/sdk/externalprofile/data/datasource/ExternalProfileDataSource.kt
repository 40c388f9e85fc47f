/*
 * Declares the contract for fetching an external profile as a one-shot RxJava Single, keyed by
 * auth token and unit id.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource

import io.reactivex.Single
import com.zenvitec.buzzscreen.sdk.externalprofile.data.model.ExternalProfileDto

internal interface ExternalProfileDataSource {
  public fun getExternalProfile(authToken: String, unitId: String): Single<ExternalProfileDto>
}
