/*
 * Abstraction for sending a simple event, which reports only completion or failure through a
 * Completable.
 */
package com.zenvitec.buzzscreen.sdk.tracker.data.datasource

import io.reactivex.Completable
import com.zenvitec.buzzscreen.sdk.tracker.data.model.SendSimpleEventParams

internal interface EventDataSource {

  fun sendSimpleEvent(sendSimpleEventParams: SendSimpleEventParams): Completable

}
