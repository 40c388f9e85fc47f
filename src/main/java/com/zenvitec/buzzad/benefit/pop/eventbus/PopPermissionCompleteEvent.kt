package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

/** Published when the pop's permission screen closes; [isGrant] tells whether the overlay permission was granted. */
class PopPermissionCompleteEvent(val isGrant: Boolean) : RxEvent()
