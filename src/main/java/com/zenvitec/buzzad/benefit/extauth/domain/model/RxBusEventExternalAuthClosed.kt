package com.zenvitec.buzzad.benefit.extauth.domain.model

import com.zenvitec.lib.rxbus.RxEvent

/**
 * Published when the external auth screen closes and the user is back in the app.
 */
class RxBusEventExternalAuthClosed : RxEvent()
