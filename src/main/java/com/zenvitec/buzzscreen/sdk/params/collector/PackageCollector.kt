/*
 * Sends the package name of the Context it is given; this name does not change while the app runs.
 */
package com.zenvitec.buzzscreen.sdk.params.collector

import android.content.Context
import com.zenvitec.buzzcore.utils.params.Collector
import com.zenvitec.buzzcore.utils.params.annotation.Key
import javax.inject.Inject

@Key("package")
class PackageCollector @Inject constructor(private val context: Context) : Collector {
    /**
     * Sent under "package". The host app's package name.
     */
    override fun collect(): String? {
        return context.packageName
    }
}
