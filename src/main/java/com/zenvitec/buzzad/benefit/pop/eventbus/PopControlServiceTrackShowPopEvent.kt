/*
 * Bus event carrying the pop parameters of a show to be tracked.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent

class PopControlServiceTrackShowPopEvent(val popParams: PopParams) : RxEvent()
