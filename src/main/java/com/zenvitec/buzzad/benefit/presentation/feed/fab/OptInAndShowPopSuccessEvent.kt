package com.zenvitec.buzzad.benefit.presentation.feed.fab

import com.zenvitec.lib.rxbus.RxEvent

/** Published when the user turned the pop on from the feed and it is shown. */
class OptInAndShowPopSuccessEvent : RxEvent()
