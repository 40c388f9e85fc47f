package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/** Published by the pop service when a start request was handled; [isStarted] is false when it could not run. */
class PopControlServiceOnStartCommandEvent(val isStarted: Boolean) : RxEvent()
