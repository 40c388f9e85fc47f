/*
 * Fetches the external profile through the Retrofit client: it formats the raw token with
 * HTTPHeaderBuilder, runs the request on the IO scheduler and delivers the result on the Android
 * main thread.
 */
package com.zenvitec.buzzscreen.sdk.externalprofile.data.datasource

import io.reactivex.Single
import com.zenvitec.buzzcore.data.header.builder.HTTPHeaderBuilder
import com.zenvitec.buzzscreen.sdk.externalprofile.data.model.ExternalProfileDto
import com.zenvitec.buzzscreen.sdk.externalprofile.network.ExternalProfileHttpClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

internal class ExternalProfileDataSourceRetrofit @Inject constructor(
  private val externalProfileHttpClient: ExternalProfileHttpClient
) : ExternalProfileDataSource {
  public override fun getExternalProfile(authToken: String, unitId: String):
      Single<ExternalProfileDto> {
    val formattedAuthToken = HTTPHeaderBuilder.getFormattedAuthToken(authToken)
    // Both the success value and onError reach subscribers on the main thread, so their handlers
    // must not block there.
    return externalProfileHttpClient.getExternalProfile(formattedAuthToken, unitId)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
  }
}
