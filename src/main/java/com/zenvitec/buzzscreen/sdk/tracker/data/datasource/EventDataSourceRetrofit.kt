/*
 * Sends a simple event over HTTP. ParamsBuilder turns the params object into request parameters,
 * EventHttpClient sends them, and the response is reduced to completion or an error.
 */
package com.zenvitec.buzzscreen.sdk.tracker.data.datasource

import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import com.zenvitec.buzzcore.utils.params.ParamsBuilder
import com.zenvitec.buzzscreen.sdk.tracker.data.model.SendSimpleEventParams
import com.zenvitec.buzzscreen.sdk.tracker.network.EventHttpClient
import javax.inject.Inject

internal class EventDataSourceRetrofit @Inject constructor(
  private val eventHttpClient: EventHttpClient,
  private val paramsBuilder: ParamsBuilder
) : EventDataSource {
  override fun sendSimpleEvent(sendSimpleEventParams: SendSimpleEventParams): Completable {
    // The build result is the receiver of run, so the HTTP call gets the built params. subscribeOn
    // moves the subscription onto the IO scheduler.
    return paramsBuilder.build(sendSimpleEventParams)
        .run { eventHttpClient.sendSimpleEvent(this) }
        .subscribeOn(Schedulers.io())
        .flatMapCompletable { responseRaw ->
          // An unsuccessful HTTP response fails the completable with the response message
          if (!responseRaw.isSuccessful) {
            throw Exception(responseRaw.message())
          }
          // A successful response carries no payload that is used, so it maps straight to
          // completion.
          Completable.complete()
        }
  }
}
