/*
 * Declares asynchronous reads of the remote settings that gate and pace the native overlay.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import io.reactivex.Single

interface RemoteConfigRepository {
    fun isNativeOverlayEnabled(): Single<Boolean>
    fun nativeOverlayDisplayIntervalSec(): Single<Int>

    fun isAutoRefreshEnabled(): Single<Boolean>
}
