package com.zenvitec.buzzad.benefit.event

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.lib.rxbus.RxEvent

/**
 * Published on RxBus when the signed-in user changes or signs out (userProfile null).
 */
class SessionChangedEvent(val userProfile: UserProfile?) : RxEvent()
