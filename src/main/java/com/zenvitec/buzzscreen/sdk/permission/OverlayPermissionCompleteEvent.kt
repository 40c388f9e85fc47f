/*
 * RxBus event carrying an overlay permission outcome; isGrant defaults to true.
 */
package com.zenvitec.buzzscreen.sdk.permission

import com.zenvitec.lib.rxbus.RxEvent

data class OverlayPermissionCompleteEvent(val isGrant: Boolean = true) : RxEvent()
