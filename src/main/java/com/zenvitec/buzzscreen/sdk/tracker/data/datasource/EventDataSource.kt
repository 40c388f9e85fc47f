package com.zenvitec.buzzscreen.sdk.tracker.data.datasource

import bf.b_2
import com.zenvitec.buzzscreen.sdk.tracker.data.model.SendSimpleEventParams

interface EventDataSource {

  /**
   * Sends one event built from SendSimpleEventParams.
   */
  fun sendSimpleEvent(sendSimpleEventParams: SendSimpleEventParams): b_2

}
