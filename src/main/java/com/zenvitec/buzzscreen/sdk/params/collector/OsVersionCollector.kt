/*
 * Sends the Android release string from Build.VERSION, which is a version name rather than the
 * numeric API level; it stays fixed for the life of the process.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.os.Build
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("os_version")
class OsVersionCollector @Inject constructor() : Collector {
    /**
     * Sent under "os_version". The Android release, as "15".
     */
    override fun collect(): String? {
        return Build.VERSION.RELEASE
    }
}
