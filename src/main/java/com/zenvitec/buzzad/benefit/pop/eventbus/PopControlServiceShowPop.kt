package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent

/** Asks the running pop service to show the pop. */
class PopControlServiceShowPop(val popParams: PopParams) : RxEvent()
