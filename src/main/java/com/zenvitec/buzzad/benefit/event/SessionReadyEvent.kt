package com.zenvitec.buzzad.benefit.event

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.lib.rxbus.RxEvent

/**
 * Published on RxBus once the server has made a session for the current user.
 */
class SessionReadyEvent(val userProfile: UserProfile) : RxEvent()
