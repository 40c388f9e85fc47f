package com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource

import bf.Single
import com.zenvitec.buzzscreen.sdk.externalprofile.data.model.ExternalProfileDto

/**
 * Supplies the external profile for an auth token and unit ID as a Single, which emits one result
 * or an error.
 */
public interface ExternalProfileDataSource {
  public fun getExternalProfile(authToken: String, unitId: String): Single<ExternalProfileDto>
}
